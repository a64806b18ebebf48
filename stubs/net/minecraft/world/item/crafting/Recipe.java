// Stand-in for Minecraft
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface Recipe<I> {
    boolean matches(I input);

    ItemStack result();
}
