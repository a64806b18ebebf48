// Stand-in for Minecraft
package net.minecraft.world.level.biome;

import net.minecraft.world.attribute.EnvironmentAttributeMap;

public record Biome(boolean hasPrecipitation, float temperature, TemperatureModifier temperatureModifier, float downfall,
                    BiomeSpecialEffects specialEffects, EnvironmentAttributeMap attributes, MobSpawnSettings mobSettings,
                    BiomeGenerationSettings generationSettings) {
    public enum Precipitation {
        NONE, RAIN, SNOW
    }

    public enum TemperatureModifier {
        NONE, FROZEN
    }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private float temperature;
        private TemperatureModifier temperatureModifier = TemperatureModifier.NONE;
        private float downfall;
        private BiomeSpecialEffects specialEffects;
        private final EnvironmentAttributeMap.Builder attributes = EnvironmentAttributeMap.builder();
        private MobSpawnSettings mobSettings;
        private BiomeGenerationSettings generationSettings;

        public BiomeBuilder hasPrecipitation(boolean value) {
            hasPrecipitation = value;
            return this;
        }

        public BiomeBuilder temperature(float value) {
            temperature = value;
            return this;
        }

        public BiomeBuilder temperatureAdjustment(TemperatureModifier value) {
            temperatureModifier = value;
            return this;
        }

        public BiomeBuilder downfall(float value) {
            downfall = value;
            return this;
        }

        public BiomeBuilder specialEffects(BiomeSpecialEffects value) {
            specialEffects = value;
            return this;
        }

        public BiomeBuilder putAttributes(EnvironmentAttributeMap.Builder values) {
            values.build().values().forEach((k, v) -> attributes.set(raw(k), v));
            return this;
        }

        @SuppressWarnings("unchecked")
        private static net.minecraft.world.attribute.EnvironmentAttribute<Object> raw(net.minecraft.world.attribute.EnvironmentAttribute<?> a) {
            return (net.minecraft.world.attribute.EnvironmentAttribute<Object>) a;
        }

        public BiomeBuilder mobSpawnSettings(MobSpawnSettings value) {
            mobSettings = value;
            return this;
        }

        public BiomeBuilder generationSettings(BiomeGenerationSettings value) {
            generationSettings = value;
            return this;
        }

        /**
         * Builds even with temperature, downfall, effects, spawns or generation settings unset,
         * using 0 or null; Minecraft's builder throws for missing parameters.
         */
        public Biome build() {
            return new Biome(hasPrecipitation, temperature, temperatureModifier, downfall, specialEffects, attributes.build(),
                    mobSettings, generationSettings);
        }
    }
}
