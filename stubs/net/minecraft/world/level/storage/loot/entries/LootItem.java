// Stand-in for Minecraft
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;

import net.minecraft.world.level.ItemLike;

public final class LootItem {
    private LootItem() {
    }

    public static Builder lootTableItem(ItemLike item) {
        return new Builder(item);
    }

    public record Builder(ItemLike item) {
        /**
         * Yields JSON, whereas Minecraft builds a loot entry object.
         */
        public JsonObject build() {
            JsonObject json = new JsonObject();
            json.addProperty("type", "minecraft:item");
            json.addProperty("name", item.asItem().getId().toString());
            return json;
        }
    }
}
