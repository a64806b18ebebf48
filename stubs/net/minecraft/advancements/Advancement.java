// Stand-in for Minecraft
package net.minecraft.advancements;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;

public record Advancement(Optional<Identifier> parent, Optional<DisplayInfo> display, Set<String> criteria) {
}
