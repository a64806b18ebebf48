/*
 * Limits vanilla melee pursuit for the killer bee so that it stops once the bee has stung,
 * checking that a target exists before the stung flag and then the parent's own checks.
 */
package com.allara.starving.entity.ai.goal;

import com.allara.starving.entity.custom.KillerBeeEntity;

import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class KillerBeeAttackGoal extends MeleeAttackGoal {
   public KillerBeeAttackGoal(KillerBeeEntity bee, double speedModifier, boolean followEvenIfNotSeen) {
      super(bee, speedModifier, followEvenIfNotSeen);
   }
   
   @Override
   public boolean canUse() {
      return this.mob.getTarget() != null && !((KillerBeeEntity) this.mob).hasStung() && super.canUse();
   }
   
   @Override
   public boolean canContinueToUse() {
      return this.mob.getTarget() != null && !((KillerBeeEntity) this.mob).hasStung() && super.canContinueToUse();
   }
}
