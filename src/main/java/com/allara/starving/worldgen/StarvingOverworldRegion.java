/*
 * Gives TerraBlender one extra overworld region. The constructor fixes the region's name and
 * weight, and addBiomes maps a single climate range to the killer bee plains.
 */
package com.allara.starving.worldgen;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import terrablender.api.Region;
import terrablender.api.RegionType;

/**
 * TerraBlender overworld region that places the killer bee plains where temperate plains would be.
 */
public class StarvingOverworldRegion extends Region {
    public StarvingOverworldRegion(Identifier name, int weight) {
        super(name, RegionType.OVERWORLD, weight);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        // Arguments run temperature, humidity, continentalness, erosion, depth, weirdness, then
        // offset; a depth of 0 keeps the biome at the surface, and weirdness from -0.56 to -0.4
        // limits it to one narrow band of terrain.
        this.addBiome(mapper, Climate.parameters(
                Climate.Parameter.span(-0.15F, 0.2F),
                Climate.Parameter.span(0.1F, 0.3F),
                Climate.Parameter.span(-0.11F, 0.55F),
                Climate.Parameter.span(0.05F, 0.45F),
                Climate.Parameter.point(0.0F),
                Climate.Parameter.span(-0.56F, -0.4F),
                0.0F), ModBiomes.KILLER_BEE_PLAINS);
    }
}
