// Stand-in for NeoForge
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    public static class Items {
        public static final TagKey<Item> ENCHANTING_FUELS = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "enchanting_fuels"));
    }
}
