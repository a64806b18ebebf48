// Stand-in for Minecraft
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Three-slot furnace whose tick, unlike Minecraft's, cooks nothing: when unlit with input and
 * fuel, it lights for the fuel's burn time and uses one fuel.
 */
public abstract class AbstractFurnaceBlockEntity extends BlockEntity {
    private final ItemStack[] items = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
    int litTimeRemaining;
    int litTotalTime;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public boolean isLit() {
        return litTimeRemaining > 0;
    }

    public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        if (furnace.isLit()) furnace.litTimeRemaining--;
        ItemStack fuel = furnace.items[1];
        if (!furnace.isLit() && !furnace.items[0].isEmpty() && !fuel.isEmpty()) {
            int burnTime = fuel.getBurnTime(null, level.fuelValues());
            if (burnTime > 0) {
                furnace.litTimeRemaining = burnTime;
                furnace.litTotalTime = burnTime;
                fuel.shrink(1);
                furnace.setChanged();
            }
        }
    }
}
