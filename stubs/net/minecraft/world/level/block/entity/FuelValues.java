// Stand-in for Minecraft
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.world.item.Item;

/**
 * Items without a burn time give 0.
 */
public record FuelValues(Map<Item, Integer> burnTimes) {
    public int burnDuration(Item item) {
        return burnTimes.getOrDefault(item, 0);
    }
}
