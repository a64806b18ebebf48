// Stand-in for Minecraft
package net.minecraft.world.item.component;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

public record TypedEntityData<T>(T type, CompoundTag tag) {
    public static <T> Codec<TypedEntityData<T>> codec(Codec<T> typeCodec) {
        return Codec.of(data -> {
            JsonObject json = data.tag.json().deepCopy();
            json.add("id", typeCodec.encode(data.type));
            return json;
        }, json -> {
            JsonObject tag = json.getAsJsonObject().deepCopy();
            return new TypedEntityData<>(typeCodec.decode(tag.remove("id")), new CompoundTag(tag));
        });
    }

    public static <T> TypedEntityData<T> of(T type, CompoundTag tag) {
        return new TypedEntityData<>(type, tag.copy());
    }

    public void loadInto(net.minecraft.world.entity.Entity entity) {
        entity.load(tag.copy());
    }
}
