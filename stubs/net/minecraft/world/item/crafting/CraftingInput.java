// Stand-in for Minecraft
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) {
    public ItemStack getItem(int x, int y) {
        return items.get(x + y * width);
    }
}
