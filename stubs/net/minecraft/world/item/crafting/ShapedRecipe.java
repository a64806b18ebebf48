// Stand-in for Minecraft
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public record ShapedRecipe(List<String> pattern, Map<Character, Ingredient> key, ItemStack result) implements Recipe<CraftingInput> {
    @Override
    public boolean matches(CraftingInput input) {
        int width = pattern.getFirst().length(), height = pattern.size();
        // Only the pattern as written is tried at each offset; Minecraft's shaped recipes also
        // accept its horizontal mirror image.
        for (int dx = 0; dx <= input.width() - width; dx++) {
            for (int dy = 0; dy <= input.height() - height; dy++) {
                if (matchesAt(input, dx, dy, width, height)) return true;
            }
        }
        return false;
    }

    private boolean matchesAt(CraftingInput input, int dx, int dy, int width, int height) {
        for (int x = 0; x < input.width(); x++) {
            for (int y = 0; y < input.height(); y++) {
                boolean inside = x >= dx && x < dx + width && y >= dy && y < dy + height;
                char symbol = inside ? pattern.get(y - dy).charAt(x - dx) : ' ';
                ItemStack stack = input.getItem(x, y);
                if (symbol == ' ' ? !stack.isEmpty() : !key.get(symbol).test(stack)) return false;
            }
        }
        return true;
    }
}
