// Stand-in for NeoForge
package net.neoforged.neoforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public record BlockSnapshot(LevelAccessor getLevel, BlockPos getPos, BlockState getState) {
}
