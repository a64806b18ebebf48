// Stand-in for Minecraft
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
    private DefaultRandomPos() {
    }

    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        for (int i = 0; i < 10; i++) {
            BlockPos pos = mob.blockPosition().offset(mob.getRandom().nextInt(2 * horizontal + 1) - horizontal,
                    mob.getRandom().nextInt(2 * vertical + 1) - vertical, mob.getRandom().nextInt(2 * horizontal + 1) - horizontal);
            // Minecraft also rejects unstable spots and spots with a path malus; this stub only
            // needs an empty collision shape.
            if (mob.isWithinHome(pos) && mob.level().getBlockState(pos).getCollisionShape(mob.level(), pos).isEmpty()) {
                return Vec3.atBottomCenterOf(pos);
            }
        }
        return null;
    }
}
