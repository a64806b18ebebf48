/*
 * Tree decorator that, with the configured probability, fixes a south-facing killer bee nest to
 * the side of a trunk log and stores one or two killer bees in it. The height comes from the
 * leaves and logs lists. The candidate spots are the east, south and west neighbours of logs at
 * that height, and a random one is taken whose own block and the block south of it are both air.
 */
package com.allara.starving.worldgen.treedecorator;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.allara.starving.block.ModBlocks;
import com.allara.starving.block.entity.KillerBeeNestBlockEntity;
import com.allara.starving.block.entity.ModBlockEntities;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class KillerBeeNestDecorator extends TreeDecorator {
    public static final MapCodec<KillerBeeNestDecorator> CODEC = Codec.floatRange(0.0F, 1.0F).fieldOf("probability").xmap(KillerBeeNestDecorator::new, d -> d.probability);
    private static final Direction WORLDGEN_FACING = Direction.SOUTH;
    /**
     * North is left out because a nest north of a log would have that log directly in front of its
     * south face.
     */
    private static final Direction[] SPAWN_DIRECTIONS = Direction.Plane.HORIZONTAL.stream().filter(dir -> dir != WORLDGEN_FACING.getOpposite()).toArray(Direction[]::new);
    private final float probability;

    public KillerBeeNestDecorator(float probability) {
        this.probability = probability;
    }

    @Override
    protected TreeDecoratorType<?> type() {
        return ModTreeDecorators.KILLER_BEE_NEST.get();
    }

    @Override
    public void place(TreeDecorator.Context context) {
        List<BlockPos> leaves = context.leaves();
        List<BlockPos> logs = context.logs();
        if (logs.isEmpty()) return;
        RandomSource random = context.random();
        if (random.nextFloat() >= this.probability) return;

        // With leaves, a first leaf at Y 68 and a first log at Y 64 give max(67, 65) = 67; without
        // leaves, logs from 64 to 66 give 65, 66 or 67, capped at 66.
        int hiveY = !leaves.isEmpty() ? Math.max(leaves.getFirst().getY() - 1, logs.getFirst().getY() + 1)
                : Math.min(logs.getFirst().getY() + 1 + random.nextInt(3), logs.getLast().getY());
        List<BlockPos> hivePlacements = logs.stream()
                .filter(pos -> pos.getY() == hiveY)
                .flatMap(pos -> Stream.of(SPAWN_DIRECTIONS).map(pos::relative))
                .collect(Collectors.toList());
        if (hivePlacements.isEmpty()) return;

        // Shuffling before findFirst makes the chosen spot a random one among those that pass the
        // air checks.
        Util.shuffle(hivePlacements, random);
        Optional<BlockPos> hivePos = hivePlacements.stream()
                .filter(pos -> context.isAir(pos) && context.isAir(pos.relative(WORLDGEN_FACING)))
                .findFirst();
        if (hivePos.isEmpty()) return;

        BlockPos pos = hivePos.get();
        context.setBlock(pos, ModBlocks.KILLER_BEE_NEST.get().defaultBlockState().setValue(BeehiveBlock.FACING, WORLDGEN_FACING));
        // If the block entity there is not of the killer bee nest type, the optional is empty and
        // no bees are added.
        context.level().getBlockEntity(pos, ModBlockEntities.KILLER_BEE_NEST.get()).ifPresent(killerBeeNest -> {
            int numBees = 1 + random.nextInt(2);
            for (int count = 0; count < numBees; count++)
                killerBeeNest.storeBee(KillerBeeNestBlockEntity.createKillerBee(random.nextInt(599)));
        });
    }
}
