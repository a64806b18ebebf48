// Stand-in for Minecraft
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeHolder;

public interface RecipeCraftingHolder {
    void setRecipeUsed(RecipeHolder<?> recipe);

    RecipeHolder<?> getRecipeUsed();

    default boolean setRecipeUsed(ServerPlayer player, RecipeHolder<?> recipe) {
        setRecipeUsed(recipe);
        // Always true here, ignoring Minecraft's limited-crafting check.
        return true;
    }
}
