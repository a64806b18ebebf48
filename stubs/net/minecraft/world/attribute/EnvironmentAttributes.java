// Stand-in for Minecraft
package net.minecraft.world.attribute;

import net.minecraft.world.level.MoonPhase;

public final class EnvironmentAttributes {
    public static final EnvironmentAttribute<MoonPhase> MOON_PHASE = new EnvironmentAttribute<>("visual/moon_phase", MoonPhase.FULL_MOON);
    public static final EnvironmentAttribute<Integer> SKY_COLOR = new EnvironmentAttribute<>("visual/sky_color", 0);
    public static final EnvironmentAttribute<Integer> FOG_COLOR = new EnvironmentAttribute<>("visual/fog_color", 0);
    public static final EnvironmentAttribute<Integer> WATER_FOG_COLOR = new EnvironmentAttribute<>("visual/water_fog_color", 0);
    public static final EnvironmentAttribute<AmbientSounds> AMBIENT_SOUNDS = new EnvironmentAttribute<>("audio/ambient_sounds", null);
    public static final EnvironmentAttribute<BackgroundMusic> BACKGROUND_MUSIC = new EnvironmentAttribute<>("audio/background_music", null);

    private EnvironmentAttributes() {
    }
}
