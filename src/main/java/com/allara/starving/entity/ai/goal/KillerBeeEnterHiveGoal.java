package com.allara.starving.entity.ai.goal;

import com.allara.starving.block.entity.KillerBeeNestBlockEntity;
import com.allara.starving.entity.custom.KillerBeeEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;

/**
 * One-shot goal that puts the bee into its hive when it is within 2 blocks and has no target.
 */
public class KillerBeeEnterHiveGoal extends Goal {
    private final KillerBeeEntity bee;

    public KillerBeeEnterHiveGoal(KillerBeeEntity bee) {
        this.bee = bee;
    }

    @Override
    public boolean canUse() {
        // Must not have an attack target
        if (bee.getTarget() != null) {
            return false;
        }

        // Must be able to enter hive
        if (!bee.canEnterHive()) {
            return false;
        }

        // Must have a hive assigned
        if (!bee.hasHive()) {
            return false;
        }

        // hasHive alone is not taken as proof of a position, so the null check still guards the
        // distance test.
        BlockPos hive = bee.getHivePos();
        if (hive == null) {
            return false;
        }

        // Must be very close to hive
        if (!hive.closerToCenterThan(bee.position(), 2.0)) {
            return false;
        }

        // Hive must be a custom nest or a regular beehive
        return (bee.level().getBlockEntity(hive) instanceof KillerBeeNestBlockEntity)
                || (bee.level().getBlockEntity(hive) instanceof BeehiveBlockEntity);
    }

    @Override
    public boolean canContinueToUse() {
        // Returning false makes start run once per activation; entering the hive is a single
        // action, not a continuing task.
        return false;
    }

    @Override
    public void start() {
        // Position is read again because it may have changed since canUse; if the block is neither
        // nest type now, start does nothing.
        BlockPos hive = bee.getHivePos();
        if (hive == null) {
            return;
        }

        // Try to add to custom nest first
        if (bee.level().getBlockEntity(hive) instanceof KillerBeeNestBlockEntity nestEntity) {
            nestEntity.addOccupant(bee);
        }
        // Try to add to regular beehive
        else if (bee.level().getBlockEntity(hive) instanceof BeehiveBlockEntity beehiveEntity) {
            beehiveEntity.addOccupant(bee);
        }
    }
}
