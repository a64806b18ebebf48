/*
 * Runs data generation into a temporary directory and checks the JSON it writes, then starts a
 * server and checks that advancements, block tags and recipes load from the resources. Exact
 * comparisons parse both sides into JSON trees, so key order and whitespace in the generated files
 * don't matter.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.block.ModBlocks;
import com.allara.starving.tag.ModBlockTags;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class DataGenerationTest {
    @Test
    void dataGenerationWritesLanguagesTagsRecipesAndModels(@TempDir Path out) throws IOException {
        // JUnit gives each run a fresh TempDir, so files from an earlier run can't satisfy the
        // checks.
        Host.generateData(out);

        // Both language files must define the same keys, so a translation missing from either one
        // fails.
        assertEquals(read(out, "assets/starving/lang/zh_cn.json").keySet(), read(out, "assets/starving/lang/en_us.json").keySet());
        // Tag files are checked by searching their JSON text for the id, which holds however the
        // value list is laid out.
        assertTrue(read(out, "data/starving/tags/block/furniture.json").toString().contains("minecraft:chest"));
        assertTrue(read(out, "data/minecraft/tags/block/beehives.json").toString().contains("starving:killer_bee_nest"));
        assertTrue(read(out, "data/starving/tags/entity_type/shadow_creature.json").toString().contains("starving:crawling_horror"));
        assertEquals("starving:picnic_casket", read(out, "data/starving/recipe/picnic_casket.json")
                .getAsJsonObject("result").get("id").getAsString());
        // The recipe's unlock advancement must match exactly: granted by owning a chest or already
        // having the recipe, and rewarding the casket recipe.
        assertEquals(JsonParser.parseString("""
                {"parent": "minecraft:recipes/root", "requirements": [["has_the_recipe", "has_chest"]],
                 "criteria": {"has_the_recipe": {"trigger": "minecraft:recipe_unlocked", "conditions": {"recipe": "starving:picnic_casket"}},
                              "has_chest": {"trigger": "minecraft:inventory_changed", "conditions": {"items": [{"items": "minecraft:chest"}]}}},
                 "rewards": {"recipes": ["starving:picnic_casket"]}}"""), read(out, "data/starving/advancement/recipes/misc/picnic_casket.json"));
        assertEquals(JsonParser.parseString("""
                {"model": {"type": "minecraft:model", "model": "starving:item/night_helmet"}}"""), read(out, "assets/starving/items/night_helmet.json"));
        // The biome's ambient sound and music are compared whole, delays in ticks included: 6000
        // for the mood sound, 12000 to 24000 for each music entry.
        JsonObject audio = read(out, "data/starving/worldgen/biome/killer_bee_plains.json").getAsJsonObject("attributes");
        assertEquals(JsonParser.parseString("""
                {"mood": {"sound": "minecraft:ambient.cave", "tick_delay": 6000, "block_search_extent": 8, "offset": 2.0}}"""),
                audio.get("minecraft:audio/ambient_sounds"));
        assertEquals(JsonParser.parseString("""
                {"default": {"sound": "minecraft:music.game", "min_delay": 12000, "max_delay": 24000, "replace_current_music": false},
                 "creative": {"sound": "minecraft:music.creative", "min_delay": 12000, "max_delay": 24000, "replace_current_music": false}}"""),
                audio.get("minecraft:audio/background_music"));
    }

    @Test
    void serverReadsAdvancementsTagsAndRecipesFromTheResources() {
        // These checks read live registries and tags, so they hold only after the server has
        // loaded its resources.
        MinecraftServer server = Host.startServer();

        assertNotNull(server.getAdvancements().get(Identifier.fromNamespaceAndPath("starving", "girl_who_lost_her_loved_ones")));
        assertTrue(Blocks.CHEST.defaultBlockState().is(ModBlockTags.FURNITURE));
        assertFalse(Blocks.STONE.defaultBlockState().is(ModBlockTags.FURNITURE));
        assertTrue(ModBlocks.KILLER_BEE_NEST.get().defaultBlockState().is(BlockTags.BEEHIVES));
        assertTrue(server.getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE,
                Identifier.fromNamespaceAndPath("starving", "picnic_casket"))).isPresent());
    }

    private static JsonObject read(Path root, String file) throws IOException {
        // A missing file throws from readString and fails the case instead of returning null.
        return JsonParser.parseString(Files.readString(root.resolve(file))).getAsJsonObject();
    }
}
