/*
 * Defines two armor materials as interface constants. Each is built from a per-slot defense map
 * and an equipment-asset key in the starving namespace. Item registration reads these constants
 * for the night armor and the garland.
 */
package com.allara.starving.item;

import com.google.common.collect.Maps;
import com.allara.starving.tag.ModItemTags;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public interface ModArmorMaterials {
    /**
     * This material has base durability 22, enchantability 30, the iron equip sound, toughness 1.0
     * and no knockback resistance. It is repaired with items in the tag and drawn with asset
     * starving:nightmare_ingot.
     */
    ArmorMaterial NIGHTMARE_INGOT = new ArmorMaterial(22, makeDefense(2, 6, 7, 2, 9), 30,
            SoundEvents.ARMOR_EQUIP_IRON, 1.0F, 0.0F, ModItemTags.NIGHTMARE_INGOT_ARMOR_MATERIALS, createId("nightmare_ingot"));

    ArmorMaterial GARLAND = new ArmorMaterial(1, makeDefense(0, 0, 0, 0, 0), 1,
            SoundEvents.ARMOR_EQUIP_LEATHER, 0F, 0F, ModItemTags.GARLAND_ARMOR_MATERIALS, createId("garland"));

    /**
     * The parameter order is boots, legs, chest, helmet, body, so (2, 6, 7, 2, 9) means helmet 2,
     * chest 7, legs 6, boots 2 and body 9; Map.of rejects nulls and duplicate keys.
     */
    private static Map<ArmorType, Integer> makeDefense(final int boots, final int legs, final int chest, final int helm, final int body) {
        return Maps.newEnumMap(Map.of(
                ArmorType.BOOTS, boots,
                ArmorType.LEGGINGS, legs,
                ArmorType.CHESTPLATE, chest,
                ArmorType.HELMET, helm,
                ArmorType.BODY, body));
    }

    static ResourceKey<EquipmentAsset> createId(final String texture) {
        return ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("starving", texture));
    }
}
