// Stand-in for Minecraft
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Fewer categories than Minecraft, which also has music, weather and voice.
     */
    MASTER, HOSTILE, AMBIENT, BLOCKS, PLAYERS, NEUTRAL
}
