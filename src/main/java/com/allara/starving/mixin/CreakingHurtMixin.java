/*
 * Hooks the start of Creaking's server-side hurt handling. For each hit with positive damage, it
 * rolls a chance to spawn one to two Living Log items at the mob's position. The chance comes from
 * the raw damage argument, and the roll is drawn from a single Random shared by every Creaking.
 */
package com.allara.starving.mixin;

import com.allara.starving.item.ModItems;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.creaking.Creaking;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds a damage-scaled chance for Creaking to drop Living Log when it is hurt.
 */
@Mixin(targets = "net.minecraft.world.entity.monster.creaking.Creaking")
public abstract class CreakingHurtMixin {
    /**
     * Static, so one generator serves all Creaking instances for both the drop roll and the stack
     * size.
     */
    private static final Random RANDOM = new Random();
    private static final float DROP_CHANCE_PER_DAMAGE = 0.03f;
    private static final float MAX_DROP_CHANCE = 0.30f;

    /**
     * Runs at HEAD, before the vanilla body, and sees the damage value exactly as passed in.
     */
    @Inject(method = "hurtServer(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/damagesource/DamageSource;F)Z", at = @At("HEAD"), remap = true)
    private void onHurtServerHead(ServerLevel level, DamageSource source, float damage, CallbackInfoReturnable<Boolean> cir) {
        Creaking creaking = (Creaking) (Object) this;

        if (level.isClientSide()) {
            return;
        }

        // Zero or negative damage gives a chance of zero or less, which nextFloat can never beat,
        // so returning early just skips the draw.
        if (damage <= 0.0F) {
            return;
        }

        // Simple damage-based chance, capped at MAX_DROP_CHANCE.
        float dropChance = Math.min(damage * DROP_CHANCE_PER_DAMAGE, MAX_DROP_CHANCE);
        // Example: 5 damage gives 5 × 0.03 = 0.15, a 15% chance; any damage of 10 or more hits the
        // 0.30 cap.
        if (RANDOM.nextFloat() < dropChance) {
            int amount = RANDOM.nextInt(2) + 1; // 1-2 logs
            ItemStack dropStack = new ItemStack(ModItems.LIVING_LOG.get(), amount);
            // The item entity is created at the Creaking's current coordinates and only appears
            // once addFreshEntity adds it to the level.
            ItemEntity itemEntity = new ItemEntity(level, creaking.getX(), creaking.getY(), creaking.getZ(), dropStack);
            level.addFreshEntity(itemEntity);
        }
    }
}
