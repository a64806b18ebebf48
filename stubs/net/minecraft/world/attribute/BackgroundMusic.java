// Stand-in for Minecraft
package net.minecraft.world.attribute;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;

public record BackgroundMusic(Optional<Music> defaultMusic, Optional<Music> creativeMusic, Optional<Music> underwaterMusic) {
    public static final BackgroundMusic OVERWORLD = new BackgroundMusic(Optional.of(Musics.GAME), Optional.of(Musics.CREATIVE), Optional.empty());
    public static final Codec<BackgroundMusic> CODEC = RecordCodecBuilder.create(i -> i.group(
            Music.CODEC.optionalFieldOf("default").forGetter(BackgroundMusic::defaultMusic),
            Music.CODEC.optionalFieldOf("creative").forGetter(BackgroundMusic::creativeMusic),
            Music.CODEC.optionalFieldOf("underwater").forGetter(BackgroundMusic::underwaterMusic)
    ).apply(i, BackgroundMusic::new));
}
