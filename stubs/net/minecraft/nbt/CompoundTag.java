// Stand-in for Minecraft
package net.minecraft.nbt;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class CompoundTag implements ValueOutput, ValueInput {
    private final JsonObject data;

    public CompoundTag() {
        this(new JsonObject());
    }

    public CompoundTag(JsonObject data) {
        this.data = data;
    }

    public JsonObject json() {
        return data;
    }

    public CompoundTag copy() {
        return new CompoundTag(data.deepCopy());
    }

    @Override
    public void putInt(String key, int value) {
        data.addProperty(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        data.addProperty(key, value);
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        data.add(key, codec.encode(value));
    }

    @Override
    public int getIntOr(String key, int fallback) {
        // Vanilla NBT gives the fallback for a non-numeric tag; here Gson's getAsInt throws on
        // objects and on non-numeric strings.
        return data.has(key) ? data.get(key).getAsInt() : fallback;
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        return data.has(key) ? data.get(key).getAsBoolean() : fallback;
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return data.has(key) ? Optional.of(codec.decode(data.get(key))) : Optional.empty();
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
