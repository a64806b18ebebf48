/*
 * Spawns two or three living log items at the center of a creaking heart block when its drops are
 * produced on the server. The event's own drop list is left untouched, so these logs come in
 * addition to the block's normal drops.
 */
package com.allara.starving.event;

import com.allara.starving.item.ModItems;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

public class CreakingDropHandler {

    /**
     * A shared generator for the drop counts, separate from the level's own random source.
     */
    private static final Random RANDOM = new Random();

    /**
     * Call this once, because every registered instance spawns its own logs.
     */
    public static void init() {
        NeoForge.EVENT_BUS.register(new CreakingDropHandler());
    }

    @SubscribeEvent
    public void onBlockDrop(BlockDropsEvent event) {
        Level level = event.getLevel();
        if (level.isClientSide()) return;

        BlockState state = event.getState();
        if (state.is(Blocks.CREAKING_HEART)) {
            BlockPos pos = event.getPos();
            // nextInt(2) yields 0 or 1, and adding 2 gives 2 or 3.
            int amount = RANDOM.nextInt(2) + 2; // 2-3 living logs
            ItemStack drop = new ItemStack(ModItems.LIVING_LOG.get(), amount);
            // Adding 0.5 to each axis centers the item in the block; a heart at (10, 64, -3) drops
            // at (10.5, 64.5, -2.5).
            ItemEntity item = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop);
            level.addFreshEntity(item);
        }
    }
}
