// Stand-in for Minecraft
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/**
 * Writes recipe and unlock-advancement JSON directly, where Minecraft's builders create Recipe and
 * advancement objects and pass those to RecipeOutput.
 */
public abstract class RecipeBuilder {
    private final String type;
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    protected final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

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
        Identifier key = Identifier.parse(id);
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + key);
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("category", category.craftingBookCategory);
        addFields(json);
        JsonObject resultJson = new JsonObject();
        resultJson.addProperty("id", result.getId().toString());
        resultJson.addProperty("count", count);
        json.add("result", resultJson);
        output.accept(key, json, key.withPrefix("recipes/" + category.getFolderName() + "/"), advancement(key));
    }

    private JsonObject advancement(Identifier recipe) {
        JsonObject unlocked = new JsonObject();
        unlocked.addProperty("recipe", recipe.toString());
        JsonObject criteriaJson = new JsonObject();
        criteriaJson.add("has_the_recipe", criterion(new Criterion<>(Identifier.withDefaultNamespace("recipe_unlocked"), unlocked)));
        criteria.forEach((name, criterion) -> criteriaJson.add(name, criterion(criterion)));
        JsonArray anyOf = new JsonArray();
        criteriaJson.keySet().forEach(anyOf::add);
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        JsonArray recipes = new JsonArray();
        recipes.add(recipe.toString());
        JsonObject rewards = new JsonObject();
        rewards.add("recipes", recipes);
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:recipes/root");
        json.add("criteria", criteriaJson);
        json.add("requirements", requirements);
        json.add("rewards", rewards);
        return json;
    }

    private static JsonObject criterion(Criterion<?> criterion) {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", criterion.trigger().toString());
        json.add("conditions", criterion.conditions());
        return json;
    }
}
