// Stand-in for Minecraft
package net.minecraft.data.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep.Decoration;

public final class BiomeDefaultFeatures {
    private BiomeDefaultFeatures() {
    }

    private static void add(BiomeGenerationSettings.Builder builder, Decoration step, String... features) {
        for (String feature : features) {
            builder.addFeature(step, ResourceKey.create(Registries.PLACED_FEATURE, Identifier.withDefaultNamespace(feature)));
        }
    }

    public static void addDefaultCarversAndLakes(BiomeGenerationSettings.Builder builder) {
        // Vanilla also adds the cave_extra_underground carver here.
        builder.addCarver(ResourceKey.create(Registries.CONFIGURED_CARVER, Identifier.withDefaultNamespace("cave")));
        builder.addCarver(ResourceKey.create(Registries.CONFIGURED_CARVER, Identifier.withDefaultNamespace("canyon")));
        add(builder, Decoration.LAKES, "lake_lava_underground", "lake_lava_surface");
    }

    public static void addDefaultCrystalFormations(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.LOCAL_MODIFICATIONS, "amethyst_geode");
    }

    public static void addDefaultMonsterRoom(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.UNDERGROUND_STRUCTURES, "monster_room", "monster_room_deep");
    }

    public static void addDefaultUndergroundVariety(BiomeGenerationSettings.Builder builder) {
        // Vanilla's version also places the lower granite, diorite and andesite variants and tuff.
        add(builder, Decoration.UNDERGROUND_ORES, "ore_dirt", "ore_gravel", "ore_granite_upper", "ore_diorite_upper", "ore_andesite_upper");
    }

    public static void addDefaultSprings(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.FLUID_SPRINGS, "spring_water", "spring_lava");
    }

    public static void addSurfaceFreezing(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.TOP_LAYER_MODIFICATION, "freeze_top_layer");
    }

    public static void addPlainGrass(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, "patch_tall_grass_2");
    }

    public static void addBushes(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, "patch_bush");
    }

    public static void addDefaultOres(BiomeGenerationSettings.Builder builder) {
        // Only a short subset of vanilla's ore placements, which also include lower, small, large
        // and buried variants such as ore_coal_lower and ore_diamond_buried.
        add(builder, Decoration.UNDERGROUND_ORES, "ore_coal_upper", "ore_iron_middle", "ore_gold", "ore_redstone", "ore_diamond", "ore_lapis", "ore_copper");
    }

    public static void addDefaultSoftDisks(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.UNDERGROUND_ORES, "disk_sand", "disk_clay", "disk_gravel");
    }

    public static void addPlainVegetation(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, "trees_plains", "flower_plains", "patch_grass_plain");
    }

    public static void addDefaultMushrooms(BiomeGenerationSettings.Builder builder) {
        add(builder, Decoration.VEGETAL_DECORATION, "brown_mushroom_normal", "red_mushroom_normal");
    }

    public static void addDefaultExtraVegetation(BiomeGenerationSettings.Builder builder, boolean withPumpkins) {
        add(builder, Decoration.VEGETAL_DECORATION, "patch_sugar_cane");
        if (withPumpkins) add(builder, Decoration.VEGETAL_DECORATION, "patch_pumpkin");
    }
}
