// Stand-in for Minecraft
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;

public class RecipeManager {
    private final Map<ResourceKey<Recipe<?>>, RecipeHolder<?>> recipes = new LinkedHashMap<>();

    public RecipeManager() {
        ResourceManager.listJson("data", "recipe").forEach((id, json) -> {
            ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
            recipes.put(key, new RecipeHolder<>(key, parse(json.getAsJsonObject())));
        });
    }

    private static Recipe<CraftingInput> parse(JsonObject json) {
        JsonObject result = json.getAsJsonObject("result");
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(result.get("id").getAsString())),
                result.has("count") ? result.get("count").getAsInt() : 1);
        // Any type other than shapeless is parsed as shaped. Minecraft picks a serializer for each
        // type.
        if (json.get("type").getAsString().equals("minecraft:crafting_shapeless")) {
            return new ShapelessRecipe(json.getAsJsonArray("ingredients").asList().stream()
                    .map(e -> new Ingredient(e.getAsString())).toList(), stack);
        }
        Map<Character, Ingredient> key = new LinkedHashMap<>();
        json.getAsJsonObject("key").entrySet().forEach(e -> key.put(e.getKey().charAt(0), new Ingredient(e.getValue().getAsString())));
        List<String> pattern = json.getAsJsonArray("pattern").asList().stream().map(JsonElement::getAsString).toList();
        return new ShapedRecipe(pattern, key, stack);
    }

    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) {
        return Optional.ofNullable(recipes.get(key));
    }

    /**
     * No recipe type is given, so the first matching shaped or shapeless recipe in load order
     * wins.
     */
    @SuppressWarnings("unchecked")
    public Optional<RecipeHolder<Recipe<CraftingInput>>> getRecipeFor(CraftingInput input) {
        return recipes.values().stream().filter(h -> h.value() instanceof ShapedRecipe || h.value() instanceof ShapelessRecipe)
                .map(h -> (RecipeHolder<Recipe<CraftingInput>>) h).filter(h -> h.value().matches(input)).findFirst();
    }
}
