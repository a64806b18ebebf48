// Stand-in for Minecraft
package net.minecraft.client.color.item;

import com.google.gson.JsonObject;

/**
 * Writes itself straight to JSON; Minecraft's tint sources use a codec and compute colours.
 */
public interface ItemTintSource {
    JsonObject toJson();
}
