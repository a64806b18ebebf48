// Stand-in for Minecraft
package net.minecraft.client.data.models.model;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class TextureMapping {
    /**
     * Slots are plain strings here, not Minecraft's TextureSlot objects, so no slot falls back to
     * a parent slot.
     */
    final Map<String, Identifier> slots = new TreeMap<>();

    private TextureMapping put(String slot, Identifier texture) {
        slots.put(slot, texture);
        return this;
    }

    public static TextureMapping layered(Material... layers) {
        TextureMapping mapping = new TextureMapping();
        for (int i = 0; i < layers.length; i++) mapping.put("layer" + i, layers[i].texture());
        return mapping;
    }

    public static TextureMapping layer0(Item item) {
        return new TextureMapping().put("layer0", item.getId().withPrefix("item/"));
    }

    public static TextureMapping cube(Block block) {
        return new TextureMapping().put("all", block.getId().withPrefix("block/"));
    }
}
