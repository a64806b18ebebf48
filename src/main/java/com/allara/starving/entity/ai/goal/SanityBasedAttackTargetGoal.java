/*
 * Targets players only while their sanity attribute is below 30. findTarget replaces the parent's
 * search with a scan of the follow-distance box that keeps non-creative, non-spectator players
 * under the threshold and picks the closest. canUse and canContinueToUse then re-check the chosen
 * player's sanity after the parent's own checks pass.
 */
package com.allara.starving.entity.ai.goal;

import com.allara.starving.attribute.ModAttributes;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class SanityBasedAttackTargetGoal extends NearestAttackableTargetGoal<Player> {

    /**
     * Strict bound: a player at exactly 30.0 is not targeted.
     */
    private static final double LOW_SANITY_THRESHOLD = 30.0;

    public SanityBasedAttackTargetGoal(Mob mob) {
        super(mob, Player.class, true);
    }

    @Override
    public boolean canUse() {
        if (!super.canUse()) {
            return false;
        }

        // Re-checked because sanity can rise after findTarget ran; a player found at 29.9 who is
        // at 30 now is rejected.
        if (this.target != null && this.target instanceof Player player) {
            double sanity = player.getAttributeValue(ModAttributes.SANITY);
            return sanity < LOW_SANITY_THRESHOLD;
        }

        return false;
    }

    @Override
    public boolean canContinueToUse() {
        if (!super.canContinueToUse()) {
            return false;
        }

        if (this.target != null && this.target instanceof Player player) {
            double sanity = player.getAttributeValue(ModAttributes.SANITY);
            return sanity < LOW_SANITY_THRESHOLD;
        }

        return false;
    }

    @Override
    protected void findTarget() {
        ServerLevel level = getServerLevel(this.mob);
        if (level != null) {
            AABB searchArea = this.getTargetSearchArea(this.getFollowDistance());
            List<Player> players = level.getEntitiesOfClass(Player.class, searchArea, this::isValidLowSanityPlayer);

            double closestDistance = Double.MAX_VALUE;
            Player closestPlayer = null;

            for (Player player : players) {
                // Squared distance keeps the same order without a square root; players at 3 and 4
                // blocks give 9 and 16, so the nearer one wins.
                double distance = player.distanceToSqr(this.mob);
                if (distance < closestDistance) {
                    closestDistance = distance;
                    closestPlayer = player;
                }
            }

            // Stays null when no player qualifies, which makes the parent's canUse fail.
            this.target = closestPlayer;
        }
    }

    private boolean isValidLowSanityPlayer(Player player) {
        if (player.isCreative() || player.isSpectator()) {
            return false;
        }

        double sanity = player.getAttributeValue(ModAttributes.SANITY);
        return sanity < LOW_SANITY_THRESHOLD;
    }
}
