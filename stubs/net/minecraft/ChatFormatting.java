// Stand-in for Minecraft
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only two of Minecraft's formatting codes exist here.
     */
    RED, GREEN
}
