// Stand-in for Minecraft
package net.minecraft.world.attribute;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.MoonPhase;

public record EnvironmentAttributeSystem(Level level) {
    @SuppressWarnings("unchecked")
    public <T> T getValue(EnvironmentAttribute<T> attribute, BlockPos pos) {
        if (attribute == EnvironmentAttributes.MOON_PHASE) {
            return (T) MoonPhase.values()[(int) Math.floorMod(level.getDayTime() / 24000L, 8L)];
        }
        // Other attributes give their defaults here, not Minecraft's position-dependent values.
        return attribute.defaultValue();
    }
}
