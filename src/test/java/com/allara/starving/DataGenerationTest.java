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
        Host.generateData(out);

        assertEquals(read(out, "assets/starving/lang/zh_cn.json").keySet(), read(out, "assets/starving/lang/en_us.json").keySet());
        assertTrue(read(out, "data/starving/tags/block/furniture.json").toString().contains("minecraft:chest"));
        assertTrue(read(out, "data/minecraft/tags/block/beehives.json").toString().contains("starving:killer_bee_nest"));
        assertTrue(read(out, "data/starving/tags/entity_type/shadow_creature.json").toString().contains("starving:crawling_horror"));
        assertEquals("starving:picnic_casket", read(out, "data/starving/recipe/picnic_casket.json")
                .getAsJsonObject("result").get("id").getAsString());
        assertTrue(Files.exists(out.resolve("assets/starving/items/night_helmet.json")));
        assertTrue(Files.exists(out.resolve("data/starving/worldgen/biome/killer_bee_plains.json")));
    }

    @Test
    void serverReadsAdvancementsTagsAndRecipesFromTheResources() {
        MinecraftServer server = Host.startServer();

        assertNotNull(server.getAdvancements().get(Identifier.fromNamespaceAndPath("starving", "girl_who_lost_her_loved_ones")));
        assertTrue(Blocks.CHEST.defaultBlockState().is(ModBlockTags.FURNITURE));
        assertFalse(Blocks.STONE.defaultBlockState().is(ModBlockTags.FURNITURE));
        assertTrue(ModBlocks.KILLER_BEE_NEST.get().defaultBlockState().is(BlockTags.BEEHIVES));
        assertTrue(server.getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE,
                Identifier.fromNamespaceAndPath("starving", "picnic_casket"))).isPresent());
    }

    private static JsonObject read(Path root, String file) throws IOException {
        return JsonParser.parseString(Files.readString(root.resolve(file))).getAsJsonObject();
    }
}
