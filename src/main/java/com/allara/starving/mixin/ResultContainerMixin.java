/*
 * Overrides the RecipeCraftingHolder default for setRecipeUsed on the result container. One recipe
 * id is checked against an advancement before the default runs, and every other recipe goes
 * straight to the default.
 */
package com.allara.starving.mixin;

import com.allara.starving.util.ModAdvancements;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.RecipeCraftingHolder;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Reports the PicnicCasket recipe as not usable until the player has earned
 * the girl_who_lost_her_loved_ones advancement.
 */
@Mixin(ResultContainer.class)
public abstract class ResultContainerMixin implements RecipeCraftingHolder {
    private static final Identifier STARVING$PICNIC_CASKET_RECIPE =
            Identifier.fromNamespaceAndPath("starving", "picnic_casket");

    @Override
    public boolean setRecipeUsed(ServerPlayer player, RecipeHolder<?> recipe) {
        if (recipe.id().identifier().equals(STARVING$PICNIC_CASKET_RECIPE)
                && !ModAdvancements.isDone(player, ModAdvancements.GIRL_WHO_LOST_HER_LOVED_ONES)) {
            // Refusing here skips the interface default entirely, so the recipe is reported as not
            // usable for this player.
            return false;
        }
        return RecipeCraftingHolder.super.setRecipeUsed(player, recipe);
    }
}
