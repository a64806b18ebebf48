package com.allara.starving.mixin;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.Tags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets every item in the c:enchanting_fuels tag (the mod adds nightmare fuel and moon shard) into
 * the enchanting table's fuel slot, which otherwise takes lapis lazuli only.
 */
@Mixin(targets = "net.minecraft.world.inventory.EnchantmentMenu$3")
public abstract class EnchantmentFuelSlotMixin {
    @Inject(method = "mayPlace(Lnet/minecraft/world/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true)
    private void starving$acceptEnchantingFuels(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // This only forces acceptance. Other stacks fall through to the vanilla check, so lapis
        // lazuli still goes in.
        if (stack.is(Tags.Items.ENCHANTING_FUELS)) {
            cir.setReturnValue(true);
        }
    }
}
