// Stand-in for Minecraft
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record BiomeGenerationSettings(List<Holder<ConfiguredWorldCarver<?>>> carvers,
                                      Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features) {
    public static class Builder {
        private final HolderGetter<PlacedFeature> placedFeatures;
        private final HolderGetter<ConfiguredWorldCarver<?>> carvers;
        private final List<Holder<ConfiguredWorldCarver<?>>> carverList = new ArrayList<>();
        private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);

        public Builder(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> carvers) {
            this.placedFeatures = placedFeatures;
            this.carvers = carvers;
        }

        public Builder addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
            features.computeIfAbsent(step, s -> new ArrayList<>()).add(placedFeatures.getOrThrow(feature));
            return this;
        }

        public Builder addCarver(ResourceKey<ConfiguredWorldCarver<?>> carver) {
            carverList.add(carvers.getOrThrow(carver));
            return this;
        }

        public BiomeGenerationSettings build() {
            // The feature map is handed over uncopied, so later addFeature calls change built
            // settings; Minecraft's build takes copies.
            return new BiomeGenerationSettings(List.copyOf(carverList), features);
        }
    }
}
