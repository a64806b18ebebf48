// Stand-in for Minecraft
package net.minecraft.world.attribute;

public record BackgroundMusic(String name) {
    public static final BackgroundMusic OVERWORLD = new BackgroundMusic("overworld");
}
