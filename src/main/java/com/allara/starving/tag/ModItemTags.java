/*
 * Builds item tag keys in the "starving" namespace for armour, tool and garland materials. The
 * keys only name the tags, and their members come from tag data files loaded with the resources.
 */
package com.allara.starving.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModItemTags {
    public static final TagKey<Item> NIGHTMARE_INGOT_ARMOR_MATERIALS = bind("nightmare_ingot_armor_materials");
    public static final TagKey<Item> NIGHTMARE_INGOT_TOOLS_MATERIALS = bind("nightmare_ingot_tools_materials");
    public static final TagKey<Item> MOON_SHARD_TOOLS_MATERIALS = bind("moon_shard_tools_materials");
    public static final TagKey<Item> MOON_SHARD_ARMOR_MATERIALS = bind("moon_shard_armor_materials");
    public static final TagKey<Item> GARLAND_ARMOR_MATERIALS = bind("garland_armor_materials");
    public static final TagKey<Item> GARLAND_CRAFTING_MATERIALS = bind("garland_crafting_materials");

    /**
     * Every key goes through this helper, so each tag id is "starving:" plus the given name on the
     * item registry.
     */
    private static TagKey<Item> bind(String name) {
        return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("starving", name));
    }
}
