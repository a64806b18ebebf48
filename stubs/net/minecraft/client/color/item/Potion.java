// Stand-in for Minecraft
package net.minecraft.client.color.item;

import com.google.gson.JsonObject;

public record Potion(int defaultColor) implements ItemTintSource {
    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:potion");
        json.addProperty("default", defaultColor);
        return json;
    }
}
