/*
 * Builds the mod's crafting recipes: nightmare fuel to ingot to night block and back, the night
 * armor and sword, the glass cutter, garland, moon dial, booster shot and picnic casket. Runner is
 * what the data generator creates; it passes the registries and the output into a new provider,
 * whose buildRecipes writes each recipe there. Each recipe has an unlock criterion that adds it to
 * the recipe book once the player holds its key ingredient.
 */
package com.allara.starving.datagen;

import com.allara.starving.block.ModBlocks;
import com.allara.starving.item.ModItems;
import com.allara.starving.tag.ModItemTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.world.item.Items;

/**
 * Crafting recipes for the "starving" namespace. A recipe saved without an explicit name takes the
 * id of its result item, so two recipes for the same item need a name on the second one.
 */
public class ModRecipesProvider extends RecipeProvider {
    /**
     * Protected, so outside this package the provider is reached only through Runner below.
     */
    protected ModRecipesProvider(HolderLookup.Provider registries, RecipeOutput output) {
        super(registries, output);
    }

    /**
     * Four fuel make an ingot and nine ingots make a night block, so one block costs 36 fuel; the
     * shapeless recipe turns a block back into nine ingots, so the round trip neither loses nor
     * gains. save(output) alone derives the id from the result item, as the named recipe relies
     * on.
     */
    @Override
    protected void buildRecipes() {
        // 梦魇锭：四个噩梦燃料
        shaped(RecipeCategory.MISC, ModItems.NIGHTMARE_INGOT.get())
                .pattern("##")
                .pattern("##")
                .define('#', ModItems.NIGHTMARE_FUEL.get())
                .unlockedBy(getHasName(ModItems.NIGHTMARE_FUEL.get()), has(ModItems.NIGHTMARE_FUEL.get()))
                .save(output);

        // 暗夜块：九个梦魇锭，可拆回
        shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.NIGHT_BLOCK.get())
                .pattern("###")
                .pattern("###")
                .pattern("###")
                .define('#', ModItems.NIGHTMARE_INGOT.get())
                .unlockedBy(getHasName(ModItems.NIGHTMARE_INGOT.get()), has(ModItems.NIGHTMARE_INGOT.get()))
                .save(output);
        // Named explicitly, since the default id starving:nightmare_ingot is taken by the recipe
        // above.
        shapeless(RecipeCategory.MISC, ModItems.NIGHTMARE_INGOT.get(), 9)
                .requires(ModBlocks.NIGHT_BLOCK.get())
                .unlockedBy(getHasName(ModBlocks.NIGHT_BLOCK.get()), has(ModBlocks.NIGHT_BLOCK.get()))
                .save(output, "starving:nightmare_ingot_from_night_block");

        // 暗夜剑：活木头作剑柄
        shaped(RecipeCategory.COMBAT, ModItems.DARK_SWORD.get())
                .pattern("#")
                .pattern("#")
                .pattern("L")
                .define('#', ModItems.NIGHTMARE_INGOT.get())
                .define('L', ModItems.LIVING_LOG.get())
                .unlockedBy(getHasName(ModItems.NIGHTMARE_INGOT.get()), has(ModItems.NIGHTMARE_INGOT.get()))
                .save(output);

        // 暗夜盔甲（与原版盔甲同形）
        shaped(RecipeCategory.COMBAT, ModItems.NIGHT_HELMET.get())
                .pattern("###")
                .pattern("# #")
                .define('#', ModItems.NIGHTMARE_INGOT.get())
                .unlockedBy(getHasName(ModItems.NIGHTMARE_INGOT.get()), has(ModItems.NIGHTMARE_INGOT.get()))
                .save(output);
        // The armor follows the vanilla shapes: the helmet above takes 5 ingots and this
        // chestplate takes 8 (2 + 3 + 3), leaving its top middle open.
        shaped(RecipeCategory.COMBAT, ModItems.NIGHT_CHESTPLATE.get())
                .pattern("# #")
                .pattern("###")
                .pattern("###")
                .define('#', ModItems.NIGHTMARE_INGOT.get())
                .unlockedBy(getHasName(ModItems.NIGHTMARE_INGOT.get()), has(ModItems.NIGHTMARE_INGOT.get()))
                .save(output);
        // Leggings take 7 ingots, with the middle column open below the top row.
        shaped(RecipeCategory.COMBAT, ModItems.NIGHT_LEGGINGS.get())
                .pattern("###")
                .pattern("# #")
                .pattern("# #")
                .define('#', ModItems.NIGHTMARE_INGOT.get())
                .unlockedBy(getHasName(ModItems.NIGHTMARE_INGOT.get()), has(ModItems.NIGHTMARE_INGOT.get()))
                .save(output);
        // Boots take 4 ingots; a two-row shaped pattern matches in either pair of rows of the
        // grid.
        shaped(RecipeCategory.COMBAT, ModItems.NIGHT_BOOTS.get())
                .pattern("# #")
                .pattern("# #")
                .define('#', ModItems.NIGHTMARE_INGOT.get())
                .unlockedBy(getHasName(ModItems.NIGHTMARE_INGOT.get()), has(ModItems.NIGHTMARE_INGOT.get()))
                .save(output);

        // 玻璃刀：月亮碎片刀身，活木头刀柄
        shaped(RecipeCategory.COMBAT, ModItems.GLASS_CUTTER.get())
                .pattern("#")
                .pattern("#")
                .pattern("L")
                .define('#', ModItems.MOON_SHARD.get())
                .define('L', ModItems.LIVING_LOG.get())
                .unlockedBy(getHasName(ModItems.MOON_SHARD.get()), has(ModItems.MOON_SHARD.get()))
                .save(output);

        // 花环：一圈花
        // The ingredient is the whole flower tag, so any flower listed in ModItemTagsProvider
        // works in each slot.
        shaped(RecipeCategory.COMBAT, ModItems.GARLAND.get())
                .pattern(" # ")
                .pattern("# #")
                .pattern(" # ")
                .define('#', ModItemTags.GARLAND_CRAFTING_MATERIALS)
                .unlockedBy("has_flower", has(ModItemTags.GARLAND_CRAFTING_MATERIALS))
                .save(output);

        // 月晷：月亮碎片置于月岩之上
        shaped(RecipeCategory.DECORATIONS, ModBlocks.MOON_DIAL.get())
                .pattern(" S ")
                .pattern("RRR")
                .define('S', ModItems.MOON_SHARD.get())
                .define('R', ModItems.MOON_ROCK.get())
                .unlockedBy(getHasName(ModItems.MOON_SHARD.get()), has(ModItems.MOON_SHARD.get()))
                .save(output);

        // 强心针：针刺加苹果
        shapeless(RecipeCategory.MISC, ModItems.BOOSTER_SHOT.get(), 1)
                .requires(ModItems.STINGER.get())
                .requires(Items.APPLE)
                .unlockedBy(getHasName(ModItems.STINGER.get()), has(ModItems.STINGER.get()))
                .save(output);

        // 野餐盒
        // ResultContainerMixin locks this recipe by its id, starving:picnic_casket, until the
        // advancement is done; the default id from the result item must therefore be kept.
        shaped(RecipeCategory.MISC, ModItems.PICNIC_CASKET.get())
                .pattern(" S ")
                .pattern("PCP")
                .pattern("PPP")
                .define('S', Items.STRING)
                .define('P', Items.OAK_PLANKS)
                .define('C', Items.CHEST)
                .unlockedBy(getHasName(Items.CHEST), has(Items.CHEST))
                .save(output);
    }

    /**
     * The data generator creates the recipe provider through this runner, which hands it the
     * registries and the output the recipes are saved to.
     */
    public static class Runner extends RecipeProvider.Runner {
        /**
         * The registries future is passed up unchanged; the base runner waits for it before
         * calling createRecipeProvider.
         */
        public Runner(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
            super(output, registries);
        }

        @Override
        protected RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
            // A fresh provider per run, bound to that run's registries and output; buildRecipes
            // writes through the output it was given.
            return new ModRecipesProvider(registries, output);
        }

        @Override
        public String getName() {
            // The provider's name must be unique among the generator's providers, or it is
            // rejected as a duplicate.
            return "Starving Recipes";
        }
    }
}
