// Stand-in for Minecraft
package net.minecraft.world.level.levelgen.carver;

public record ConfiguredWorldCarver<C>(String carver) {
}
