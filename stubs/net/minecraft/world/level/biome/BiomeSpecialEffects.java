// Stand-in for Minecraft
package net.minecraft.world.level.biome;

import java.util.Optional;

public record BiomeSpecialEffects(int waterColor, Optional<Integer> foliageColorOverride, Optional<Integer> grassColorOverride,
                                  GrassColorModifier grassColorModifier) {
    public enum GrassColorModifier {
        NONE, DARK_FOREST, SWAMP
    }

    public static class Builder {
        private int waterColor;
        private Integer foliageColor;
        private Integer grassColor;
        private GrassColorModifier grassColorModifier = GrassColorModifier.NONE;

        public Builder waterColor(int color) {
            waterColor = color;
            return this;
        }

        public Builder foliageColorOverride(int color) {
            foliageColor = color;
            return this;
        }

        public Builder grassColorOverride(int color) {
            grassColor = color;
            return this;
        }

        public Builder grassColorModifier(GrassColorModifier modifier) {
            grassColorModifier = modifier;
            return this;
        }

        /**
         * An unset water colour becomes 0 here; Minecraft's builder throws for a missing water
         * colour.
         */
        public BiomeSpecialEffects build() {
            return new BiomeSpecialEffects(waterColor, Optional.ofNullable(foliageColor), Optional.ofNullable(grassColor), grassColorModifier);
        }
    }
}
