// Stand-in for Minecraft
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");
    public static final SoundEvent BUCKET_FILL = register("item.bucket.fill");
    public static final SoundEvent BEACON_AMBIENT = register("block.beacon.ambient");
    public static final SoundEvent CROP_PLANTED = register("item.crop.plant");
    public static final SoundEvent BEE_STING = register("entity.bee.sting");
    public static final SoundEvent GENERIC_DRINK = register("entity.generic.drink");
    public static final Holder<SoundEvent> GENERIC_EXPLODE = holder("entity.generic.explode");
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = holder("item.armor.equip_iron");
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = holder("item.armor.equip_leather");
    public static final Holder.Reference<SoundEvent> AMBIENT_CAVE = holder("ambient.cave");
    public static final Holder.Reference<SoundEvent> MUSIC_GAME = holder("music.game");
    public static final Holder.Reference<SoundEvent> MUSIC_CREATIVE = holder("music.creative");

    private SoundEvents() {
    }

    private static SoundEvent register(String name) {
        return holder(name).value();
    }

    private static Holder.Reference<SoundEvent> holder(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.SOUND_EVENT.register(id, SoundEvent.createVariableRangeEvent(id));
    }
}
