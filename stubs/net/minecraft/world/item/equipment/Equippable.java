// Stand-in for Minecraft
package net.minecraft.world.item.equipment;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;

public record Equippable(EquipmentSlot slot, Holder<SoundEvent> equipSound, Optional<ResourceKey<EquipmentAsset>> assetId) {
    public static Builder builder(EquipmentSlot slot) {
        return new Builder(slot);
    }

    public static class Builder {
        private final EquipmentSlot slot;
        /**
         * Stays null unless set, where Minecraft's builder defaults to the generic armor equip
         * sound.
         */
        private Holder<SoundEvent> equipSound;
        private ResourceKey<EquipmentAsset> asset;

        private Builder(EquipmentSlot slot) {
            this.slot = slot;
        }

        public Builder setEquipSound(Holder<SoundEvent> sound) {
            equipSound = sound;
            return this;
        }

        public Builder setAsset(ResourceKey<EquipmentAsset> asset) {
            this.asset = asset;
            return this;
        }

        public Equippable build() {
            return new Equippable(slot, equipSound, Optional.ofNullable(asset));
        }
    }
}
