// Stand-in for Minecraft
package net.minecraft.world.attribute;

public record AmbientSounds(String name) {
    public static final AmbientSounds LEGACY_CAVE_SETTINGS = new AmbientSounds("legacy_cave_settings");
}
