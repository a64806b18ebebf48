// Stand-in for Minecraft
package net.minecraft.client.data.models.model;

import com.google.gson.JsonObject;

import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;

public class ModelTemplate {
    private final Identifier parent;
    private final Set<String> requiredSlots;

    public ModelTemplate(Identifier parent, String... requiredSlots) {
        this.parent = parent;
        this.requiredSlots = Set.of(requiredSlots);
    }

    public Identifier create(Identifier model, TextureMapping textures, BiConsumer<Identifier, JsonObject> output) {
        // The slots must match the required set exactly, so an extra slot throws. Minecraft only
        // requires each slot to be present and ignores extras.
        if (!textures.slots.keySet().equals(requiredSlots)) {
            throw new IllegalStateException("Model " + model + " needs textures " + requiredSlots + " but got " + textures.slots.keySet());
        }
        JsonObject json = new JsonObject();
        json.addProperty("parent", parent.toString());
        JsonObject textureJson = new JsonObject();
        textures.slots.forEach((slot, texture) -> textureJson.addProperty(slot, texture.toString()));
        json.add("textures", textureJson);
        output.accept(model, json);
        return model;
    }
}
