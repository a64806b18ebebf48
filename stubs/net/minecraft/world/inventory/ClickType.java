// Stand-in for Minecraft
package net.minecraft.world.inventory;

/**
 * Fewer click types than Minecraft.
 */
public enum ClickType {
    PICKUP, QUICK_MOVE, THROW
}
