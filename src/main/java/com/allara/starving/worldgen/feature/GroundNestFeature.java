/*
 * Places one bee nest at the feature origin, either the mod's killer bee nest or a vanilla bee
 * nest as the configuration chooses, and stores one or two bees in it. The origin must be
 * replaceable, and a replaceable horizontal neighbour is needed for the nest to face; otherwise
 * nothing is placed and false is returned.
 */
package com.allara.starving.worldgen.feature;

import com.mojang.serialization.Codec;
import com.allara.starving.block.ModBlocks;
import com.allara.starving.block.entity.KillerBeeNestBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public class GroundNestFeature extends Feature<GroundNestConfiguration> {

    public GroundNestFeature(Codec<GroundNestConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<GroundNestConfiguration> context) {
        GroundNestConfiguration config = context.config();
        WorldGenLevel level = context.level();
        BlockPos pos = context.origin();
        RandomSource random = context.random();

        BlockState current = level.getBlockState(pos);
        if (!current.canBeReplaced()) {
            return false;
        }

        // Determine facing direction (must have a replaceable block on that side)
        Direction facing = null;
        BlockPos.MutableBlockPos posMutable = pos.mutable();
        // Each of the four tries draws a side independently, so a side can be drawn twice and a
        // free side can be missed, in which case placement gives up.
        for (int i = 0; i < 4; i++) {
            Direction dir = Direction.from2DDataValue(random.nextInt(4));
            BlockPos airPos = posMutable.set(pos).relative(dir);
            if (level.getBlockState(airPos).canBeReplaced()) {
                facing = dir;
                break;
            }
        }
        if (facing == null) {
            return false;
        }

        // Place nest
        BlockState nestState;
        if (config.isKillerBeeNest()) {
            nestState = ModBlocks.KILLER_BEE_NEST.get().defaultBlockState()
                    .setValue(BeehiveBlock.FACING, facing);
        } else {
            nestState = Blocks.BEE_NEST.defaultBlockState()
                    .setValue(BeehiveBlock.FACING, facing);
        }
        // Flag 2 sends the change to clients without neighbour updates; the block entity is read
        // back from this position right after, so the block must be set first.
        level.setBlock(pos, nestState, 2);

        // Add bees
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof KillerBeeNestBlockEntity killerBeeNest) {
            // Gives 1 or 2 bees, each created from its own draw between 0 and 598 passed to
            // createKillerBee.
            int numBees = 1 + random.nextInt(2);
            for (int i = 0; i < numBees; i++) {
                killerBeeNest.storeBee(KillerBeeNestBlockEntity.createKillerBee(random.nextInt(599)));
            }
        } else if (be instanceof BeehiveBlockEntity beehive) {
            int numBees = 1 + random.nextInt(2);
            for (int i = 0; i < numBees; i++) {
                // Plain bees are stored as empty entity data with tick counts 0 and 600.
                beehive.storeBee(new BeehiveBlockEntity.Occupant(
                        TypedEntityData.of(EntityType.BEE, new CompoundTag()),
                        0, 600));
            }
        }
        // Returns true even when the block entity matched neither type and no bees were added.
        return true;
    }
}
