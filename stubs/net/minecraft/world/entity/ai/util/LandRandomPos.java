// Stand-in for Minecraft
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public final class LandRandomPos {
    private LandRandomPos() {
    }

    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        for (int i = 0; i < 10; i++) {
            BlockPos column = mob.blockPosition().offset(mob.getRandom().nextInt(2 * horizontal + 1) - horizontal, 0,
                    mob.getRandom().nextInt(2 * horizontal + 1) - horizontal);
            BlockPos top = mob.level().getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, column);
            if (Math.abs(top.getY() - mob.getBlockY()) <= vertical && mob.isWithinHome(top)
                    && !mob.level().getBlockState(top.below()).is(Blocks.WATER)) {
                return Vec3.atBottomCenterOf(top);
            }
        }
        return null;
    }
}
