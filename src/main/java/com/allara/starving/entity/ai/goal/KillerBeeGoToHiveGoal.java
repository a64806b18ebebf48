package com.allara.starving.entity.ai.goal;

import com.allara.starving.entity.custom.KillerBeeEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Flies the bee back to its hive; claims only the MOVE flag so look and target goals still run
 * alongside it.
 */
public class KillerBeeGoToHiveGoal extends Goal {
    private final KillerBeeEntity bee;

    public KillerBeeGoToHiveGoal(KillerBeeEntity bee) {
        this.bee = bee;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // Must have a hive assigned
        if (!bee.hasHive()) {
            return false;
        }

        BlockPos hive = bee.getHivePos();
        if (hive == null) {
            return false;
        }

        // Hive must still be a BEEHIVES tagged block (custom nest or regular beehive)
        if (!bee.level().getBlockState(hive).is(BlockTags.BEEHIVES)) {
            return false;
        }

        // Must either not be in battle, or be set to return to hive
        return bee.getTarget() == null || bee.shouldReturnToHive();
    }

    @Override
    public boolean canContinueToUse() {
        // Re-checks the full conditions each tick so losing the hive or gaining a target stops the
        // trip.
        return canUse();
    }

    @Override
    public void tick() {
        BlockPos hive = bee.getHivePos();
        // A new path is only requested once the previous one ends, so navigation is not restarted
        // every tick.
        if (hive != null && !bee.getNavigation().isInProgress()) {
            // Tighter arrival distance once near the hive
            int closeEnough = hive.closerThan(bee.blockPosition(), 3.0) ? 1 : 2;
            bee.getNavigation().moveTo(hive.getX(), hive.getY(), hive.getZ(), closeEnough, 1.0);
        }
    }
}
