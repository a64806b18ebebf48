/*
 * Defines the killer bee plains biome for data generation, where bootstrap registers the key with
 * a Biome built by createKillerBeePlains. That method assembles mob spawn weights dominated by
 * killer bees, the vanilla carver, ore and plains vegetation features, and the colour and sound
 * environment attributes. It then combines them with the climate values into one Biome. The
 * temperature value feeds both the biome climate and the sky colour from calculateSkyColor.
 */
package com.allara.starving.worldgen;

import com.allara.starving.entity.ModEntities;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.attribute.AmbientSounds;
import net.minecraft.world.attribute.BackgroundMusic;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class ModBiomes {
    public static final ResourceKey<Biome> KILLER_BEE_PLAINS = ResourceKey.create(
            Registries.BIOME,
            Identifier.fromNamespaceAndPath("starving", "killer_bee_plains")
    );

    /**
     * The generation settings resolve their entries through the context's placed-feature and
     * configured-carver lookups.
     */
    public static void bootstrap(BootstrapContext<Biome> context) {
        context.register(KILLER_BEE_PLAINS, createKillerBeePlains(context));
    }

    /**
     * The ModEntities get() calls resolve the entity types when this runs, so the mod's entities
     * must already be registered before bootstrap is invoked.
     */
    private static Biome createKillerBeePlains(BootstrapContext<Biome> context) {
        // 生物生成设置
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();

        // 杀人蜂
        spawnBuilder.addSpawn(MobCategory.MONSTER,
                80,
                new MobSpawnSettings.SpawnerData(ModEntities.KILLER_BEE.get(), 4, 8));

        // 其他动物
        spawnBuilder.addSpawn(MobCategory.CREATURE, 6,
                new MobSpawnSettings.SpawnerData(EntityType.SHEEP, 2, 4));
        // Creature weights total 16, so when a creature spawn is picked, rabbits win about 10
        // times in 16 and sheep 6 in 16, each in groups of 2 to 4.
        spawnBuilder.addSpawn(MobCategory.CREATURE, 10,
                new MobSpawnSettings.SpawnerData(EntityType.RABBIT, 2, 4));

        // 怪物
        spawnBuilder.addSpawn(MobCategory.MONSTER, 5,
                new MobSpawnSettings.SpawnerData(EntityType.ZOMBIE, 1, 3));
        spawnBuilder.addSpawn(MobCategory.MONSTER, 5,
                new MobSpawnSettings.SpawnerData(EntityType.SKELETON, 1, 3));
        spawnBuilder.addSpawn(MobCategory.MONSTER, 5,
                new MobSpawnSettings.SpawnerData(EntityType.SPIDER, 1, 2));
        // Monster weights add up to 100 (killer bee 80, zombie, skeleton and spider 5 each,
        // creeper 3, crawling horror 2), so a monster pick lands on killer bees 80% of the time,
        // in groups of 4 to 8.
        spawnBuilder.addSpawn(MobCategory.MONSTER, 3,
                new MobSpawnSettings.SpawnerData(EntityType.CREEPER, 1, 1));

        // 爬行恐魔（稀有）
        spawnBuilder.addSpawn(MobCategory.MONSTER, 2,
                new MobSpawnSettings.SpawnerData(ModEntities.CRAWLING_HORROR.get(), 1, 1));

        // 生物群系生成设置
        BiomeGenerationSettings.Builder generationBuilder = new BiomeGenerationSettings.Builder(
                context.lookup(Registries.PLACED_FEATURE),
                context.lookup(Registries.CONFIGURED_CARVER));

        // 地下变种、矿石等

        BiomeDefaultFeatures.addDefaultCarversAndLakes(generationBuilder);

        BiomeDefaultFeatures.addDefaultCrystalFormations(generationBuilder);

        BiomeDefaultFeatures.addDefaultMonsterRoom(generationBuilder);

        BiomeDefaultFeatures.addDefaultUndergroundVariety(generationBuilder);

        BiomeDefaultFeatures.addDefaultSprings(generationBuilder);

        BiomeDefaultFeatures.addSurfaceFreezing(generationBuilder);

        // 植被
        BiomeDefaultFeatures.addPlainGrass(generationBuilder);  // 草地
        BiomeDefaultFeatures.addBushes(generationBuilder);
        BiomeDefaultFeatures.addDefaultOres(generationBuilder);
        BiomeDefaultFeatures.addDefaultSoftDisks(generationBuilder);
        BiomeDefaultFeatures.addPlainVegetation(generationBuilder);
        BiomeDefaultFeatures.addDefaultMushrooms(generationBuilder);  // 红色蘑菇和棕色蘑菇
        BiomeDefaultFeatures.addDefaultExtraVegetation(generationBuilder, true);

        // The same value sets the biome temperature and the sky colour, so changing it shifts
        // both.
        float temperature = 0.8F;
        int skyColor = calculateSkyColor(temperature);

        // Foliage and grass colours are overrides, so they ignore the temperature and downfall
        // values that would otherwise tint them.
        BiomeSpecialEffects specialEffects = new BiomeSpecialEffects.Builder()
                .waterColor(0x3F76E4)
                .foliageColorOverride(0x77AB2F)
                .grassColorOverride(0x91BD59)
                .grassColorModifier(BiomeSpecialEffects.GrassColorModifier.NONE)
                .build();

        // Sky colour, fog colours, ambient sounds and music are attached as environment attributes
        // rather than as special effects.
        EnvironmentAttributeMap.Builder attributes = EnvironmentAttributeMap.builder()
                .set(EnvironmentAttributes.SKY_COLOR, skyColor)
                .set(EnvironmentAttributes.FOG_COLOR, 12638463)
                .set(EnvironmentAttributes.WATER_FOG_COLOR, 329011)
                .set(EnvironmentAttributes.AMBIENT_SOUNDS, AmbientSounds.LEGACY_CAVE_SETTINGS)
                .set(EnvironmentAttributes.BACKGROUND_MUSIC, BackgroundMusic.OVERWORLD);

        return new Biome.BiomeBuilder()
                .hasPrecipitation(true)
                .temperature(temperature)
                .temperatureAdjustment(Biome.TemperatureModifier.NONE)
                .downfall(0.9F)
                .specialEffects(specialEffects)
                .putAttributes(attributes)
                .mobSpawnSettings(spawnBuilder.build())
                .generationSettings(generationBuilder.build())
                .build();
    }

    /**
     * Scales the temperature by a third and clamps it to -1..1, then lowers the hue and raises the
     * saturation as it grows. For 0.8, f is about 0.2667, hue 0.6089, saturation 0.5267 and
     * brightness 1.0, which hsvToRgb packs into an RGB int.
     */
    protected static int calculateSkyColor(float temperature) {
        float f = temperature / 3.0F;
        f = Mth.clamp(f, -1.0F, 1.0F);
        return Mth.hsvToRgb(0.62222224F - f * 0.05F, 0.5F + f * 0.1F, 1.0F);
    }
}
