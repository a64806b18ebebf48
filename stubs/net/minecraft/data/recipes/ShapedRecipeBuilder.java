// Stand-in for Minecraft
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Criterion;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder extends RecipeBuilder {
    private final List<String> rows = new ArrayList<>();
    private final JsonObject key = new JsonObject();

    public ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super("minecraft:crafting_shaped", category, result, count);
    }

    /**
     * Rows of unequal width are accepted here; vanilla's pattern throws when a row's width differs
     * from the first.
     */
    public ShapedRecipeBuilder pattern(String row) {
        rows.add(row);
        return this;
    }

    /**
     * Redefining a symbol, or defining a space, silently overwrites the key here; vanilla throws
     * in both cases.
     */
    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        key.addProperty(symbol.toString(), ingredient(item));
        return this;
    }

    public ShapedRecipeBuilder define(Character symbol, TagKey<Item> tag) {
        key.addProperty(symbol.toString(), ingredient(tag));
        return this;
    }

    public ShapedRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    @Override
    protected void addFields(JsonObject json) {
        JsonArray pattern = new JsonArray();
        for (String row : rows) {
            pattern.add(row);
            row.chars().filter(c -> c != ' ' && !key.has(Character.toString(c))).findAny().ifPresent(c -> {
                throw new IllegalStateException("Pattern symbol '" + (char) c + "' is not defined");
            });
        }
        json.add("pattern", pattern);
        json.add("key", key);
    }
}
