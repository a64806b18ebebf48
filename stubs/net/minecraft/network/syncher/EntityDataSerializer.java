// Stand-in for Minecraft
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {
}
