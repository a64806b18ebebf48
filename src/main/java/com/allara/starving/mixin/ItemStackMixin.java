/*
 * Hooks into ItemStack's after-hit step just before the call that wears the held item down. It
 * cancels the rest of that step when the glass cutter check says no wear should be taken.
 */
package com.allara.starving.mixin;

import com.allara.starving.item.custom.GlassCutterItem;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips the weapon wear of a hit when GlassCutterItem.shouldReduceDurability says so.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
    /**
     * Cancelling here returns from postHurtEnemy, so the durability loss is skipped along with any
     * code that follows it in that method.
     */
    @Inject(
            method = "postHurtEnemy(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/LivingEntity;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/item/ItemStack;hurtAndBreak(ILnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;)V"),
            cancellable = true
    )
    private void starving$spareGlassCutter(LivingEntity enemy, LivingEntity attacker, CallbackInfo ci) {
        // The mixin instance is the ItemStack itself, and the double cast through Object gets past
        // Java's static typing because the mixin class is not declared as an ItemStack.
        if (!GlassCutterItem.shouldReduceDurability((ItemStack) (Object) this, enemy)) {
            ci.cancel();
        }
    }
}
