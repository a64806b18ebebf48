// Stand-in for Minecraft
package net.minecraft.client.data.models.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.resources.Identifier;

public final class ItemModelUtils {
    private ItemModelUtils() {
    }

    /**
     * Returns raw JSON, where Minecraft returns an unbaked item model object.
     */
    public static JsonObject plainModel(Identifier model) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:model");
        json.addProperty("model", model.toString());
        return json;
    }

    public static JsonObject tintedModel(Identifier model, ItemTintSource... tints) {
        JsonObject json = plainModel(model);
        JsonArray array = new JsonArray();
        for (ItemTintSource tint : tints) array.add(tint.toJson());
        json.add("tints", array);
        return json;
    }
}
