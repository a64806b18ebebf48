// Stand-in for Minecraft
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public record ItemAttributeModifiers(List<Entry> modifiers) {
    /**
     * Unlike Minecraft, entries have no modifier operation or slot.
     */
    public record Entry(Holder<Attribute> attribute, double amount) {
    }
}
