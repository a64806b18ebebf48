/*
 * Replaces the shot's potion effect with stacking Absorption. Each dose raises the level, and a
 * dose never shortens a longer duration the target already has.
 */
package com.allara.starving.item.custom;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BoosterShotItem extends PotionShotItem {
    public BoosterShotItem(Properties properties) {
        super(properties);
    }

    @Override
    protected void applyEffect(LivingEntity target, ItemStack stack, Level level) {
        MobEffectInstance absorptionEffect = target.getEffect(MobEffects.ABSORPTION);

        // 如果没有就从1开始，如果有就 + 2
        int newAmplifier = 1;
        int newDuration = 3600;
        // Example: a target with amplifier 1 and 5000 ticks left ends at amplifier 3 with 5000
        // ticks. With 1000 ticks left it ends at amplifier 3 with 3600 ticks.
        if (absorptionEffect != null) {
            newAmplifier = absorptionEffect.getAmplifier() + 2;
            if (absorptionEffect.getDuration() > newDuration) {
                newDuration = absorptionEffect.getDuration();
            }
        }
        // The new instance is always built from the computed values, even when an Absorption
        // effect already exists.
        target.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, newDuration, newAmplifier));
    }
}
