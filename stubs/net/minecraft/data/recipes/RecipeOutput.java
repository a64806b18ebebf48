// Stand-in for Minecraft
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface RecipeOutput {
    void accept(Identifier id, JsonObject recipe, Identifier advancementId, JsonObject advancement);
}
