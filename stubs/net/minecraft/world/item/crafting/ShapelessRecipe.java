// Stand-in for Minecraft
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public record ShapelessRecipe(List<Ingredient> ingredients, ItemStack result) implements Recipe<CraftingInput> {
    @Override
    public boolean matches(CraftingInput input) {
        List<ItemStack> left = new ArrayList<>(input.items().stream().filter(stack -> !stack.isEmpty()).toList());
        // Greedy first fit with no backtracking, unlike Minecraft, which searches for a full
        // assignment.
        for (Ingredient ingredient : ingredients) {
            if (!left.removeIf(new java.util.function.Predicate<>() {
                boolean removed;

                @Override
                public boolean test(ItemStack stack) {
                    return !removed && (removed = ingredient.test(stack));
                }
            })) return false;
        }
        return left.isEmpty();
    }
}
