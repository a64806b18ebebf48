// Stand-in for Minecraft
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeBuilder {
    private final String type;
    private final RecipeCategory category;
    private final Item result;
    private final int count;

    protected RecipeBuilder(String type, RecipeCategory category, ItemLike result, int count) {
        this.type = type;
        this.category = category;
        this.result = result.asItem();
        this.count = count;
    }

    protected static String ingredient(ItemLike item) {
        return item.asItem().getId().toString();
    }

    protected static String ingredient(TagKey<Item> tag) {
        return "#" + tag.location();
    }

    protected abstract void addFields(JsonObject json);

    public void save(RecipeOutput output) {
        save(output, result.getId().toString());
    }

    public void save(RecipeOutput output, String id) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("category", category.craftingBookCategory);
        addFields(json);
        JsonObject resultJson = new JsonObject();
        resultJson.addProperty("id", result.getId().toString());
        resultJson.addProperty("count", count);
        json.add("result", resultJson);
        output.accept(Identifier.parse(id), json);
    }
}
