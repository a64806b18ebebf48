package com.allara.starving.entity.ai.goal;

import com.allara.starving.attribute.ModAttributes;
import com.allara.starving.entity.custom.CrawlingHorrorEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Makes a crawling horror trail the nearest player from between minDistance and maxDistance
 * without attacking.
 */
public class StayNearPlayerGoal extends Goal {

    private final CrawlingHorrorEntity horror;
    private Player targetPlayer;
    private final double speedModifier;
    private final double minDistance;
    private final double maxDistance;

    public StayNearPlayerGoal(CrawlingHorrorEntity horror) {
        // Defaults: speed 0.8, keeps beyond 8 blocks and follows up to 30.
        this(horror, 0.8, 8.0, 30.0);
    }

    public StayNearPlayerGoal(CrawlingHorrorEntity horror, double speedModifier, double minDistance, double maxDistance) {
        this.horror = horror;
        this.speedModifier = speedModifier;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // Don't use this goal if the crawling horror has an attack target
        if (this.horror.getTarget() != null) {
            return false;
        }

        // Find the nearest player within max distance
        Player nearestPlayer = this.horror.level().getNearestPlayer(this.horror, this.maxDistance);

        if (nearestPlayer == null) {
            return false;
        }

        // Check if player is valid (not creative/spectator)
        if (nearestPlayer.isCreative() || nearestPlayer.isSpectator()) {
            return false;
        }

        // Check if player has high sanity (>= 100)
        double sanity = nearestPlayer.getAttributeValue(ModAttributes.SANITY);
        // A player at full sanity of 100 or more is ignored.
        if (sanity >= 100.0) {
            return false;
        }

        // Check if player is too close
        double distance = this.horror.distanceTo(nearestPlayer);
        // Starts only when farther than minDistance, so it never begins already at the stop
        // distance.
        if (distance <= this.minDistance) {
            return false;
        }

        this.targetPlayer = nearestPlayer;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // Stop if player is gone or dead
        if (this.targetPlayer == null || this.targetPlayer.isDeadOrDying()) {
            return false;
        }

        // Stop if entity got an attack target
        if (this.horror.getTarget() != null) {
            return false;
        }

        // Keep following while between min and max distance
        double distance = this.horror.distanceTo(this.targetPlayer);
        // The interval is open at minDistance and closed at maxDistance, matching canUse's bounds.
        return distance > this.minDistance && distance <= this.maxDistance;
    }

    @Override
    public void start() {
        if (this.targetPlayer != null) {
            this.horror.getNavigation().moveTo(this.targetPlayer, this.speedModifier);
        }
    }

    @Override
    public void tick() {
        // Each tick it re-paths while the player is past minDistance, and stops once it gets
        // closer.
        if (this.targetPlayer != null && !this.targetPlayer.isDeadOrDying()) {
            double distance = this.horror.distanceTo(this.targetPlayer);

            // Move towards player if too far
            if (distance > this.minDistance) {
                this.horror.getNavigation().moveTo(this.targetPlayer, this.speedModifier);
            } else {
                // Stop if within min distance
                this.horror.getNavigation().stop();
            }
        }
    }

    @Override
    public void stop() {
        // Clearing the player here makes the next canUse pick the nearest player again.
        this.targetPlayer = null;
        this.horror.getNavigation().stop();
    }
}
