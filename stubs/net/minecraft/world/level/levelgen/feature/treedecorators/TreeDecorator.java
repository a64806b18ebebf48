// Stand-in for Minecraft
package net.minecraft.world.level.levelgen.feature.treedecorators;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TreeDecorator {
    protected abstract TreeDecoratorType<?> type();

    public abstract void place(Context context);

    public static final class Context {
        private final WorldGenLevel level;
        private final RandomSource random;
        private final List<BlockPos> logs;
        private final List<BlockPos> leaves;

        public Context(WorldGenLevel level, RandomSource random, Set<BlockPos> logs, Set<BlockPos> leaves) {
            this.level = level;
            this.random = random;
            this.logs = logs.stream().sorted(Comparator.comparingInt(BlockPos::getY)).toList();
            this.leaves = leaves.stream().sorted(Comparator.comparingInt(BlockPos::getY)).toList();
        }

        public WorldGenLevel level() {
            return level;
        }

        public RandomSource random() {
            return random;
        }

        public List<BlockPos> logs() {
            return logs;
        }

        public List<BlockPos> leaves() {
            return leaves;
        }

        public boolean isAir(BlockPos pos) {
            return level.getBlockState(pos).isAir();
        }

        /**
         * Writes straight to the level with flags 19, whereas Minecraft's Context hands each block
         * to the decoration setter it was built with.
         */
        public void setBlock(BlockPos pos, BlockState state) {
            level.setBlock(pos, state, 19);
        }
    }
}
