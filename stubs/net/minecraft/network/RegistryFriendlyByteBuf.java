// Stand-in for Minecraft
package net.minecraft.network;

/**
 * Carries no registry access, unlike Minecraft's.
 */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
