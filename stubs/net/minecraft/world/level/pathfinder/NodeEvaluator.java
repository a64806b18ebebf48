// Stand-in for Minecraft
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public abstract class NodeEvaluator {
    /**
     * One simplified classifier for every evaluator, whereas Minecraft's subclasses each define
     * their own.
     */
    public PathType getPathType(PathfindingContext context, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = context.getBlockState(pos);
        if (state.is(BlockTags.LEAVES)) return PathType.LEAVES;
        if (!state.getFluidState().isEmpty()) return state.getLightEmission() > 0 ? PathType.LAVA : PathType.WATER;
        if (!state.getCollisionShape(null, pos).isEmpty()) return PathType.BLOCKED;
        return context.getBlockState(pos.below()).getCollisionShape(null, pos.below()).isEmpty() ? PathType.OPEN : PathType.WALKABLE;
    }
}
