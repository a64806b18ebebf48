// Stand-in for Minecraft
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider {
    protected final HolderLookup.Provider registries;
    protected final RecipeOutput output;

    protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        this.registries = registries;
        this.output = output;
    }

    protected abstract void buildRecipes();

    public ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(category, result, 1);
    }

    public ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    public Criterion<?> has(ItemLike item) {
        return inventoryChanged(RecipeBuilder.ingredient(item));
    }

    public Criterion<?> has(TagKey<Item> tag) {
        return inventoryChanged(RecipeBuilder.ingredient(tag));
    }

    private static Criterion<?> inventoryChanged(String items) {
        JsonObject predicate = new JsonObject();
        predicate.addProperty("items", items);
        JsonArray predicates = new JsonArray();
        predicates.add(predicate);
        JsonObject conditions = new JsonObject();
        conditions.add("items", predicates);
        return new Criterion<>(Identifier.withDefaultNamespace("inventory_changed"), conditions);
    }

    public static String getHasName(ItemLike item) {
        return "has_" + item.asItem().getId().getPath();
    }

    public abstract static class Runner implements DataProvider {
        private final PackOutput.PathProvider pathProvider;
        private final PackOutput.PathProvider advancementPathProvider;
        private final CompletableFuture<HolderLookup.Provider> registries;

        protected Runner(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
            this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
            this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
            this.registries = registries;
        }

        protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output);

        /**
         * Vanilla's DataProvider.run returns a CompletableFuture; this one returns nothing and
         * blocks on registries.join() before it builds the recipes.
         */
        @Override
        public void run(CachedOutput output) {
            Map<Identifier, JsonObject> recipes = new LinkedHashMap<>();
            createRecipeProvider(registries.join(), (id, recipe, advancementId, advancement) -> {
                if (recipes.put(id, recipe) != null) throw new IllegalStateException("Duplicate recipe " + id);
                DataProvider.saveStable(output, advancement, advancementPathProvider.json(advancementId));
            }).buildRecipes();
            recipes.forEach((id, recipe) -> DataProvider.saveStable(output, recipe, pathProvider.json(id)));
        }
    }
}
