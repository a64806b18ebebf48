/*
 * Builds a ball of moon rock with a small core at each start the game offers. findGenerationPoint
 * puts the center on the topmost surface block at the chunk's middle and wraps it in one Piece,
 * and that piece's postProcess fills the ball around the center of its bounding box. The piece
 * saves no extra data, so after a reload its center comes back from the stored bounding box alone.
 */
package com.allara.starving.worldgen;

import com.allara.starving.block.ModBlocks;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * A fallen piece of the moon: a half-buried ball of moon rock ore around a moon chunk core, placed at
 * the surface in the middle of the chunk.
 */
public class RockMoonStructure extends Structure {
    public static final MapCodec<RockMoonStructure> CODEC = simpleCodec(RockMoonStructure::new);
    /**
     * Radius in blocks, used both for the sphere test and to grow the piece's box, so the box
     * always holds the whole ball: with 3 the box spans 7 blocks each way.
     */
    private static final int RADIUS = 3;

    public RockMoonStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        int x = context.chunkPos().getMiddleBlockX();
        int z = context.chunkPos().getMiddleBlockZ();
        // getFirstOccupiedHeight gives the y of the topmost block that blocks motion, leaves
        // excluded, so the ball's center sits at ground level and about half of it lies
        // underground.
        BlockPos center = new BlockPos(x, context.chunkGenerator().getFirstOccupiedHeight(x, z, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                context.heightAccessor(), context.randomState()), z);
        // The stub is returned unconditionally, so every candidate start this method sees is
        // accepted.
        return Optional.of(new GenerationStub(center, builder -> builder.addPiece(new Piece(center))));
    }

    private static void placeRock(WorldGenLevel level, BlockPos center) {
        BlockState ore = ModBlocks.MOON_ROCK_ORE.get().defaultBlockState();
        BlockState core = ModBlocks.MOON_CHUNK.get().defaultBlockState();
        // Visits every cell of the 7 by 7 by 7 cube around the center; betweenClosed reuses one
        // mutable position, so pos must not be stored.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-RADIUS, -RADIUS, -RADIUS), center.offset(RADIUS, RADIUS, RADIUS))) {
            // Squared integer distance needs no square root: (2, 2, 1) from the center gives 9 and
            // is kept, while a corner (2, 2, 2) gives 12 and is dropped.
            double distance = pos.distSqr(center);
            if (distance <= RADIUS * RADIUS) {
                // The core is the center (0) and its six face neighbours (1); flag 2 sends the
                // change to clients without updating neighbouring blocks.
                level.setBlock(pos, distance <= 1 ? core : ore, 2);
            }
        }
    }

    @Override
    public StructureType<?> type() {
        return ModWorldGen.ROCK_MOON.get();
    }

    public static class Piece extends StructurePiece {
        public Piece(BlockPos center) {
            // Generation depth 0; the box is the center block grown by RADIUS on every side.
            super(ModWorldGen.ROCK_MOON_PIECE.get(), 0, new BoundingBox(center).inflatedBy(RADIUS));
        }

        public Piece(StructurePieceSerializationContext context, CompoundTag tag) {
            // The parent constructor reads the bounding box back from the tag, and that box is all
            // postProcess needs.
            super(ModWorldGen.ROCK_MOON_PIECE.get(), tag);
        }

        @Override
        protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        }

        @Override
        public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random,
                                BoundingBox box, ChunkPos chunkPos, BlockPos pos) {
            // Uses the stored box's center rather than the given pos, so the ball lands in the
            // same place whether the piece is fresh or reloaded.
            placeRock(level, boundingBox.getCenter());
        }
    }
}
