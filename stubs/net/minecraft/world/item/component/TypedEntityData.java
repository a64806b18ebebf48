// Stand-in for Minecraft
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public record TypedEntityData<T>(T type, CompoundTag tag) {
    public static <T> TypedEntityData<T> of(T type, CompoundTag tag) {
        return new TypedEntityData<>(type, tag.copy());
    }

    public void loadInto(net.minecraft.world.entity.Entity entity) {
        entity.load(tag.copy());
    }
}
