package com.allara.starving.worldgen;

import com.allara.starving.block.ModBlocks;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * A fallen piece of the moon: a half-buried ball of moon rock ore around a moon chunk core, placed at
 * the surface in the middle of the chunk.
 */
public class RockMoonStructure extends Structure {
    public static final MapCodec<RockMoonStructure> CODEC = simpleCodec(RockMoonStructure::new);
    private static final int RADIUS = 3;

    public RockMoonStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        BlockPos column = new BlockPos(context.chunkX() * 16 + 8, 0, context.chunkZ() * 16 + 8);
        BlockPos center = context.level().getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, column);
        return Optional.of(new GenerationStub(center, level -> placeRock(level, center)));
    }

    private static void placeRock(WorldGenLevel level, BlockPos center) {
        BlockState ore = ModBlocks.MOON_ROCK_ORE.get().defaultBlockState();
        BlockState core = ModBlocks.MOON_CHUNK.get().defaultBlockState();
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-RADIUS, -RADIUS, -RADIUS), center.offset(RADIUS, RADIUS, RADIUS))) {
            double distance = pos.distSqr(center);
            if (distance <= RADIUS * RADIUS) {
                level.setBlock(pos, distance <= 1 ? core : ore, 2);
            }
        }
    }

    @Override
    public StructureType<?> type() {
        return ModWorldGen.ROCK_MOON.get();
    }
}
