// Stand-in for Minecraft
package net.minecraft.world.level.dimension;

/**
 * Holds only the skybox kinds.
 */
public final class DimensionType {
    private DimensionType() {
    }

    public enum Skybox {
        NONE, OVERWORLD, END
    }
}
