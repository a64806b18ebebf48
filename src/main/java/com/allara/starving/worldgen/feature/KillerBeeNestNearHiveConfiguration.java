/*
 * Settings for placing a killer bee nest near vanilla bee nests: how far to search around the
 * origin and the chance of placing once a nest is found.
 */
package com.allara.starving.worldgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record KillerBeeNestNearHiveConfiguration(int searchRadius, float probability) implements FeatureConfiguration {
    /**
     * Decoding fails when search_radius is outside 1 to 16 or probability is outside 0 to 1, both
     * bounds inclusive.
     */
    public static final Codec<KillerBeeNestNearHiveConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(1, 16).fieldOf("search_radius").forGetter(KillerBeeNestNearHiveConfiguration::searchRadius),
            Codec.floatRange(0.0f, 1.0f).fieldOf("probability").forGetter(KillerBeeNestNearHiveConfiguration::probability)
    ).apply(instance, KillerBeeNestNearHiveConfiguration::new));
}
