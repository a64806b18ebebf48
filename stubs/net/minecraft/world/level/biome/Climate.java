// Stand-in for Minecraft
package net.minecraft.world.level.biome;

public final class Climate {
    private Climate() {
    }

    public record Parameter(float min, float max) {
        /**
         * No check that min is at most max, unlike Minecraft, which throws when min exceeds max.
         */
        public static Parameter span(float min, float max) {
            return new Parameter(min, max);
        }

        public static Parameter point(float value) {
            return new Parameter(value, value);
        }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion,
                                 Parameter depth, Parameter weirdness, long offset) {
    }

    public static ParameterPoint parameters(Parameter temperature, Parameter humidity, Parameter continentalness,
                                            Parameter erosion, Parameter depth, Parameter weirdness, float offset) {
        return new ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, (long) (offset * 10000));
    }
}
