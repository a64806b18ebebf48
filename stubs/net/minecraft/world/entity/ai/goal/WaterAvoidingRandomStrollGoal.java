// Stand-in for Minecraft
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    protected final float probability = 0.001F;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
    }

    @Override
    protected Vec3 getPosition() {
        // Minecraft first tries LandRandomPos with radius 15 when the mob is in water; this stub
        // has no such branch.
        Vec3 land = mob.getRandom().nextFloat() >= probability ? LandRandomPos.getPos(mob, 10, 7) : null;
        return land != null ? land : super.getPosition();
    }
}
