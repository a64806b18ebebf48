/*
 * Places a killer bee nest on the ground near an existing vanilla bee nest. It scans a cube around
 * the origin for bee nests, rolls the configured probability, and picks one found nest at random.
 * It then makes up to ten tries at a column within two blocks of that nest, using findGroundAbove
 * to find an air block resting on solid ground, and stores one or two killer bees in the new nest.
 */
package com.allara.starving.worldgen.feature;

import com.mojang.serialization.Codec;
import com.allara.starving.block.ModBlocks;
import com.allara.starving.block.entity.KillerBeeNestBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public class KillerBeeNestNearHiveFeature extends Feature<KillerBeeNestNearHiveConfiguration> {

    public KillerBeeNestNearHiveFeature(Codec<KillerBeeNestNearHiveConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<KillerBeeNestNearHiveConfiguration> context) {
        KillerBeeNestNearHiveConfiguration config = context.config();
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();

        // Search for bee nests within radius
        List<BlockPos> beehives = new ArrayList<>();
        int radius = config.searchRadius();
        // The cube is 2r+1 blocks per side, so radius 16 scans 33 × 33 × 33 = 35937 positions; the
        // iterator reuses one mutable position, which is why immutable() is needed before storing.
        for (BlockPos pos : BlockPos.betweenClosed(
                origin.offset(-radius, -radius, -radius),
                origin.offset(radius, radius, radius))) {
            if (level.getBlockState(pos).is(Blocks.BEE_NEST)) {
                beehives.add(pos.immutable());
            }
        }

        if (beehives.isEmpty()) {
            return false;
        }

        // Probability check
        if (random.nextFloat() >= config.probability()) {
            return false;
        }

        // Pick a random bee nest
        BlockPos beehivePos = beehives.get(random.nextInt(beehives.size()));

        // Try to find valid ground location near the nest
        for (int attempt = 0; attempt < 10; attempt++) {
            // dx and dz each range from -2 to 2, and the downward scan starts at the nest's own Y.
            int dx = random.nextInt(5) - 2;
            int dz = random.nextInt(5) - 2;
            BlockPos groundPos = findGroundAbove(level, beehivePos.offset(dx, 0, dz));
            if (groundPos != null) {
                // The facing is random and is not checked against the surrounding blocks.
                Direction facing = Direction.from2DDataValue(random.nextInt(4));
                level.setBlock(groundPos, ModBlocks.KILLER_BEE_NEST.get().defaultBlockState()
                        .setValue(BeehiveBlock.FACING, facing), 2);
                BlockEntity be = level.getBlockEntity(groundPos);
                if (be instanceof KillerBeeNestBlockEntity killerBeeNest) {
                    int numBees = 1 + random.nextInt(2);
                    for (int i = 0; i < numBees; i++) {
                        killerBeeNest.storeBee(KillerBeeNestBlockEntity.createKillerBee(random.nextInt(599)));
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the start position and the 19 below it. It returns the position above the first
     * non-air, solid-render block whose upper neighbour is air, or null if none of the 20 levels
     * qualify.
     */
    private BlockPos findGroundAbove(WorldGenLevel level, BlockPos pos) {
        // Scan downwards for an air block above solid ground
        BlockPos p = pos;
        for (int i = 0; i < 20; i++) { // max depth
            BlockState state = level.getBlockState(p);
            BlockState above = level.getBlockState(p.above());
            if (!state.isAir() && state.isSolidRender() && above.isAir()) {
                return p.above();
            }
            p = p.below();
        }
        return null;
    }
}
