// Stand-in for Minecraft
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

public record Ingredient(String value) {
    public boolean test(ItemStack stack) {
        if (stack.isEmpty()) return false;
        return value.startsWith("#") ? stack.is(TagKey.create(Registries.ITEM, Identifier.parse(value.substring(1))))
                : stack.getItem() == BuiltInRegistries.ITEM.getValue(Identifier.parse(value));
    }
}
