// Stand-in for Minecraft
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;

/**
 * Holds a trigger id and raw JSON conditions, where Minecraft's record holds a trigger object and
 * a typed trigger instance.
 */
public record Criterion<T>(Identifier trigger, JsonObject conditions) {
}
