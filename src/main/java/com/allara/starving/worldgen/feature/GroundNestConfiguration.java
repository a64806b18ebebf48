/*
 * Holds the single flag that tells the ground nest feature whether to place the mod's killer bee
 * nest or a vanilla bee nest, read from the required boolean field is_killer_bee_nest.
 */
package com.allara.starving.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class GroundNestConfiguration implements FeatureConfiguration {
    public static final Codec<GroundNestConfiguration> CODEC = Codec.BOOL.fieldOf("is_killer_bee_nest")
            .xmap(GroundNestConfiguration::new, GroundNestConfiguration::isKillerBeeNest).codec();
    private final boolean isKillerBeeNest;

    public GroundNestConfiguration(boolean isKillerBeeNest) {
        this.isKillerBeeNest = isKillerBeeNest;
    }

    public boolean isKillerBeeNest() {
        return isKillerBeeNest;
    }
}
