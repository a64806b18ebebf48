// Stand-in for Minecraft
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.entries.LootItem;

public final class LootPool {
    private LootPool() {
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public static class Builder {
        private final JsonArray entries = new JsonArray();

        public Builder add(LootItem.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        /**
         * Returns JSON with rolls always one, not a LootPool as in Minecraft.
         */
        public JsonObject build() {
            JsonObject json = new JsonObject();
            json.addProperty("rolls", 1);
            json.add("entries", entries);
            return json;
        }
    }
}
