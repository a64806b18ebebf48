// Stand-in for Minecraft
package net.minecraft.world.level.levelgen;

/**
 * Holds nothing here, unlike Minecraft's RandomState, which carries the world's noise.
 */
public final class RandomState {
}
