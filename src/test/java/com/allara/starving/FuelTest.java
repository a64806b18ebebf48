/*
 * Shows that one living log keeps a furnace lit for 300 ticks and is used up.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.junit.jupiter.api.Test;

class FuelTest {
    @Test
    void livingLogBurns300TicksAndIsUsedUp() {
        TestGame game = new TestGame();
        BlockPos pos = new BlockPos(3, -60, 3);
        game.level.setBlock(pos, Blocks.FURNACE.defaultBlockState(), 3);
        AbstractFurnaceBlockEntity furnace = (AbstractFurnaceBlockEntity) game.level.getBlockEntity(pos);
        // Raw iron in the input slot gives the furnace something to smelt, so it lights and takes
        // the log from the fuel slot.
        furnace.setItem(0, new ItemStack(Items.RAW_IRON));
        furnace.setItem(1, new ItemStack(ModItems.LIVING_LOG.get()));

        // The furnace is still lit at tick 300 with the fuel slot already empty, and it goes out
        // at tick 301.
        game.tick(300);
        assertTrue(furnace.isLit());
        assertTrue(furnace.getItem(1).isEmpty());
        game.tick(1);
        assertFalse(furnace.isLit());
    }
}
