package com.allara.starving.datagen;

import com.allara.starving.worldgen.ModBiomes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.BiomeTagsProvider;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/**
 * Generates biome tags; entries are biome keys, so the biomes themselves come from the datapack
 * registry objects and are not needed here.
 */
public class ModBiomeTagsProvider extends BiomeTagsProvider {
    /**
     * Biomes the rock moon structure may generate in; the structure JSON names this tag as
     * "#starving:has_structure/rock_moon", so the path must stay in step with it.
     */
    public static final TagKey<Biome> HAS_ROCK_MOON =
            TagKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("starving", "has_structure/rock_moon"));
    /**
     * The vanilla minecraft:is_overworld tag. The generated file adds to it and does not replace
     * the vanilla entries.
     */
    private static final TagKey<Biome> IS_OVERWORLD =
            TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("is_overworld"));

    public ModBiomeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // Tags keyed in the starving namespace are written under that namespace. The vanilla tag
        // is written under minecraft.
        super(output, lookupProvider, "starving");
    }

    /**
     * Keys only are listed here. A biome renamed in ModBiomes changes both tags at once.
     */
    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // 杀人蜂平原属于主世界
        tag(IS_OVERWORLD).add(ModBiomes.KILLER_BEE_PLAINS);

        // 月岩结构只在杀人蜂平原生成
        tag(HAS_ROCK_MOON).add(ModBiomes.KILLER_BEE_PLAINS);
    }
}
