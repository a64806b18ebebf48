// Stand-in for Minecraft
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        return mob.isInWater();
    }

    @Override
    public void tick() {
        // Minecraft's FloatGoal jumps through the jump control instead.
        mob.setDeltaMovement(mob.getDeltaMovement().x, 0.1, mob.getDeltaMovement().z);
    }
}
