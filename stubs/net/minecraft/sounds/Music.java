// Stand-in for Minecraft
package net.minecraft.sounds;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;

public record Music(Holder<SoundEvent> sound, int minDelay, int maxDelay, boolean replaceCurrentMusic) {
    public static final Codec<Music> CODEC = RecordCodecBuilder.create(i -> i.group(
            SoundEvent.CODEC.fieldOf("sound").forGetter(Music::sound),
            Codec.INT.fieldOf("min_delay").forGetter(Music::minDelay),
            Codec.INT.fieldOf("max_delay").forGetter(Music::maxDelay),
            Codec.BOOL.fieldOf("replace_current_music").forGetter(Music::replaceCurrentMusic)
    ).apply(i, Music::new));
}
