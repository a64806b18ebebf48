// Stand-in for Minecraft
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomFlyingGoal extends WaterAvoidingRandomStrollGoal {
    public WaterAvoidingRandomFlyingGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
    }

    @Override
    protected Vec3 getPosition() {
        // Minecraft samples along the view direction with HoverRandomPos instead.
        Vec3 pos = DefaultRandomPos.getPos(mob, 8, 7);
        return pos == null ? null : pos.add(0, 1 + mob.getRandom().nextInt(3), 0);
    }
}
