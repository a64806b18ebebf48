// Stand-in for Minecraft
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    <T> void store(String key, Codec<T> codec, T value);
}
