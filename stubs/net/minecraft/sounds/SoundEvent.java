// Stand-in for Minecraft
package net.minecraft.sounds;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location, float fixedRange) {
    /**
     * Takes registered ids only; Minecraft also accepts inline sound definitions.
     */
    public static final Codec<Holder<SoundEvent>> CODEC = Identifier.CODEC.xmap(
            id -> BuiltInRegistries.SOUND_EVENT.get(id).orElseThrow(), holder -> holder.unwrapKey().orElseThrow().identifier());

    public static SoundEvent createVariableRangeEvent(Identifier location) {
        return new SoundEvent(location, 0);
    }

    public static SoundEvent createFixedRangeEvent(Identifier location, float range) {
        return new SoundEvent(location, range);
    }
}
