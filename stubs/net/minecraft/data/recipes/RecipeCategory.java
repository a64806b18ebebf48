// Stand-in for Minecraft
package net.minecraft.data.recipes;

import java.util.Locale;

/**
 * Unlike Minecraft, which passes a recipe object and an advancement holder, this stub passes ids
 * and raw JSON.
 */
public enum RecipeCategory {
    BUILDING_BLOCKS("building"), COMBAT("equipment"), DECORATIONS("misc"), MISC("misc");

    final String craftingBookCategory;

    RecipeCategory(String craftingBookCategory) {
        this.craftingBookCategory = craftingBookCategory;
    }

    public String getFolderName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
