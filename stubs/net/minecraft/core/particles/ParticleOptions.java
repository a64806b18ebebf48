// Stand-in for Minecraft
package net.minecraft.core.particles;

public interface ParticleOptions {
}
