/*
 * Retaliation targeting for the killer bee. When the parent goal picks the attacker, the bee's
 * target-select cooldown is reset. Nearby mobs are alerted only if they are bees and this bee can
 * see the attacker.
 */
package com.allara.starving.entity.ai.goal;

import com.allara.starving.entity.custom.KillerBeeEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.bee.Bee;

public class KillerBeeHurtByOtherGoal extends HurtByTargetGoal {
    private final KillerBeeEntity bee;

    public KillerBeeHurtByOtherGoal(KillerBeeEntity bee) {
        super(bee);
        this.bee = bee;
    }

    @Override
    public boolean canUse() {
        boolean result = super.canUse();
        if (result) {
            // Reset cooldown when targeted
            bee.resetTargetSelectCooldown();
        }
        return result;
    }

    @Override
    protected void alertOther(Mob other, LivingEntity hurtByMob) {
        // When one bee is hurt, alert other bees
        if (other instanceof Bee) {
            // The sight check uses the hurt bee, not the alerted one, so hidden bees still join
            // in.
            if (this.mob.hasLineOfSight(hurtByMob)) {
                other.setTarget(hurtByMob);
            }
        }
    }
}
