/*
 * Wraps vanilla nearest-target selection so a killer bee picks or keeps a target only while its
 * own target-select cooldown allows. The cooldown is checked first, so the parent's entity search
 * is skipped while the cooldown blocks.
 */
package com.allara.starving.entity.ai.goal;

import com.allara.starving.entity.custom.KillerBeeEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import org.jspecify.annotations.Nullable;

public class KillerBeeNearestAttackableTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {
    private final KillerBeeEntity bee;

    public KillerBeeNearestAttackableTargetGoal(KillerBeeEntity bee, Class<T> targetType, boolean mustSee, boolean mustReach) {
        super(bee, targetType, mustSee, mustReach);
        this.bee = bee;
    }

    /**
     * Passes a random check interval and an optional selector straight to the parent; a null
     * selector adds no extra filter.
     */
    public KillerBeeNearestAttackableTargetGoal(KillerBeeEntity bee, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, TargetingConditions.@Nullable Selector targetPredicate) {
        super(bee, targetType, randomInterval, mustSee, mustReach, targetPredicate);
        this.bee = bee;
    }

    @Override
    public boolean canUse() {
        // Additional check for target select cooldown
        return bee.canSelectTarget() && super.canUse();
    }

    /**
     * Because this also fails while the cooldown blocks, the goal stops and the bee can lose a
     * target it already had.
     */
    @Override
    public boolean canContinueToUse() {
        // Additional check for target select cooldown
        return bee.canSelectTarget() && super.canContinueToUse();
    }
}
