// Stand-in for Minecraft
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos);
}
