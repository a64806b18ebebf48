package com.allara.starving.mixin;

import com.allara.starving.item.ModItems;
import com.allara.starving.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractFurnaceBlockEntity.class)
public abstract class FurnaceBlockEntityMixin {
    /**
     * Fuel count seen on the previous tick; -1 means the fuel slot held another item then, 0 that
     * it was empty.
     */
    @Unique
    private int starving$lastLivingLogCount = -1;

    @Inject(method = "serverTick(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/block/entity/AbstractFurnaceBlockEntity;)V", at = @At("HEAD"))
    private static void onServerTickHead(ServerLevel level, BlockPos pos, BlockState state,
            AbstractFurnaceBlockEntity entity, CallbackInfo ci) {
        // Mixin cast to reach the per-furnace field; the tick method is static.
        FurnaceBlockEntityMixin self = (FurnaceBlockEntityMixin) (Object) entity;
        // Slot 1 is the furnace fuel slot.
        ItemStack fuel = entity.getItem(1);

        if (!fuel.isEmpty() && !fuel.is(ModItems.LIVING_LOG.get())) {
            // Resets the count so a later Living Log stack does not count as a drop from an old
            // count.
            self.starving$lastLivingLogCount = -1;
            return;
        }

        int currentFuelCount = fuel.getCount();
        int previousFuelCount = self.starving$lastLivingLogCount;

        // The sound plays only when the count drops between ticks while the slot stays Living Log
        // or is emptied, that is, when one is used as fuel. The first tick (-1) and manual refills
        // never play it.
        if (previousFuelCount > 0 && currentFuelCount < previousFuelCount) {
            level.playSound(null, pos, ModSounds.LIVING_LOG_BURN.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }

        self.starving$lastLivingLogCount = currentFuelCount;
    }
}
