// Stand-in for Minecraft
package net.minecraft.world.attribute;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

public record AmbientSounds(Optional<Holder<SoundEvent>> loop, Optional<AmbientMoodSettings> mood, List<AmbientAdditionsSettings> additions) {
    public static final AmbientSounds LEGACY_CAVE_SETTINGS = new AmbientSounds(Optional.empty(), Optional.of(AmbientMoodSettings.LEGACY_CAVE_SETTINGS), List.of());
    public static final Codec<AmbientSounds> CODEC = RecordCodecBuilder.create(i -> i.group(
            SoundEvent.CODEC.optionalFieldOf("loop").forGetter(AmbientSounds::loop),
            AmbientMoodSettings.CODEC.optionalFieldOf("mood").forGetter(AmbientSounds::mood),
            AmbientAdditionsSettings.CODEC.listOf().optionalFieldOf("additions", List.<AmbientAdditionsSettings>of()).forGetter(AmbientSounds::additions)
    ).apply(i, AmbientSounds::new));
}
