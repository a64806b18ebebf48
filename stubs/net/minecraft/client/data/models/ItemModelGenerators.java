// Stand-in for Minecraft
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;

import java.util.function.BiConsumer;

import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemModelGenerators {
    public final BiConsumer<Item, JsonObject> itemModelOutput;
    public final BiConsumer<Identifier, JsonObject> modelOutput;

    public ItemModelGenerators(BiConsumer<Item, JsonObject> itemModelOutput, BiConsumer<Identifier, JsonObject> modelOutput) {
        this.itemModelOutput = itemModelOutput;
        this.modelOutput = modelOutput;
    }

    public void generateFlatItem(Item item, ModelTemplate template) {
        Identifier model = template.create(item.getId().withPrefix("item/"), TextureMapping.layer0(item), modelOutput);
        itemModelOutput.accept(item, ItemModelUtils.plainModel(model));
    }
}
