// Stand-in for Minecraft
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStackTemplate;

/**
 * Holds only the icon, title, description and type; Minecraft's DisplayInfo also carries a
 * background, a frame, and toast, chat and hidden flags.
 */
public record DisplayInfo(ItemStackTemplate getIcon, Component getTitle, Component getDescription, AdvancementType getType) {
}
