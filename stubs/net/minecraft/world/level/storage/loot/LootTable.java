// Stand-in for Minecraft
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;

public final class LootTable {
    private LootTable() {
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public static class Builder {
        private final JsonArray pools = new JsonArray();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        /**
         * Yields JSON, unlike Minecraft, whose builder returns a LootTable.
         */
        public JsonObject build(Identifier paramSet) {
            JsonObject json = new JsonObject();
            json.addProperty("type", paramSet.toString());
            json.add("pools", pools);
            return json;
        }
    }
}
