// Stand-in for Minecraft
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class LootTables {
    private final Map<Identifier, JsonElement> tables = ResourceManager.listJson("data", "loot_table");
    private final RandomSource random = RandomSource.create();

    public List<ItemStack> getBlockDrops(BlockState state) {
        Identifier block = state.getBlock().getId();
        JsonElement table = tables.get(Identifier.fromNamespaceAndPath(block.getNamespace(), "blocks/" + block.getPath()));
        List<ItemStack> drops = new ArrayList<>();
        if (table == null || !table.getAsJsonObject().has("pools")) return drops;
        // Unlike vanilla, rolls, weights and conditions are ignored: each pool yields only its
        // first named entry, once, with the count from the last function that has one.
        for (JsonElement pool : table.getAsJsonObject().getAsJsonArray("pools")) {
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject e = entry.getAsJsonObject();
                if (!e.has("name")) continue;
                int count = 1;
                if (e.has("functions")) {
                    for (JsonElement function : e.getAsJsonArray("functions")) {
                        JsonElement c = function.getAsJsonObject().get("count");
                        if (c == null) continue;
                        count = c.isJsonObject() ? c.getAsJsonObject().get("min").getAsInt() + random.nextInt(
                                c.getAsJsonObject().get("max").getAsInt() - c.getAsJsonObject().get("min").getAsInt() + 1) : c.getAsInt();
                    }
                }
                drops.add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(e.get("name").getAsString())), count));
                break;
            }
        }
        return drops;
    }
}
