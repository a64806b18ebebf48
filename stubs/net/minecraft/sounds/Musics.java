// Stand-in for Minecraft
package net.minecraft.sounds;

public final class Musics {
    public static final Music CREATIVE = new Music(SoundEvents.MUSIC_CREATIVE, 12000, 24000, false);
    public static final Music GAME = new Music(SoundEvents.MUSIC_GAME, 12000, 24000, false);

    private Musics() {
    }
}
