/*
 * Beehive-style block that replaces the vanilla hive's block entity with a
 * KillerBeeNestBlockEntity and, on the server only, runs that entity's static serverTick each tick
 * to age and release its bees.
 */
package com.allara.starving.block;

import com.allara.starving.block.entity.KillerBeeNestBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A bee nest whose block entity holds killer bees; it keeps the vanilla FACING property.
 */
public class KillerBeeNestBlock extends BeehiveBlock {
    public KillerBeeNestBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new KillerBeeNestBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Clients get no ticker, so bee aging and release happen only on the server; the cast
        // matches the KillerBeeNestBlockEntity that newBlockEntity creates for this block.
        return level.isClientSide() ? null
                : (tickLevel, pos, tickState, nest) -> KillerBeeNestBlockEntity.serverTick(tickLevel, pos, tickState,
                        (KillerBeeNestBlockEntity) nest);
    }
}
