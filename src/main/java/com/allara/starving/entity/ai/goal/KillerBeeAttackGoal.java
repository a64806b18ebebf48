package com.allara.starving.entity.ai.goal;

import com.allara.starving.entity.custom.KillerBeeEntity;

/**
 * Melee chase that stops for good once the bee has stung; the casts assume the goal is only ever
 * given a KillerBeeEntity.
 */
public class KillerBeeAttackGoal extends net.minecraft.world.entity.ai.goal.MeleeAttackGoal {
   public KillerBeeAttackGoal(KillerBeeEntity bee, double speedModifier, boolean followEvenIfNotSeen) {
      super(bee, speedModifier, followEvenIfNotSeen);
   }
   
   @Override
   public boolean canUse() {
      // The sting check runs before super.canUse so a bee that has stung never starts pathing
      // toward the target.
      return this.mob.getTarget() != null && !((KillerBeeEntity) this.mob).hasStung() && super.canUse();
   }
   
   @Override
   public boolean canContinueToUse() {
      return this.mob.getTarget() != null && !((KillerBeeEntity) this.mob).hasStung() && super.canContinueToUse();
   }
}
