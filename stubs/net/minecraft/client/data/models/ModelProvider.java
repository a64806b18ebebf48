// Stand-in for Minecraft
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.core.Holder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public abstract class ModelProvider implements DataProvider {
    private final PackOutput output;
    private final String modId;

    public ModelProvider(PackOutput output, String modId) {
        this.output = output;
        this.modId = modId;
    }

    protected abstract void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels);

    protected abstract Stream<? extends Holder<Item>> getKnownItems();

    protected abstract Stream<? extends Holder<Block>> getKnownBlocks();

    private static <K> BiConsumer<K, JsonObject> collector(Map<K, JsonObject> map, String kind) {
        return (key, json) -> {
            JsonObject old = map.put(key, json);
            // An identical duplicate is accepted here, but Minecraft's collectors reject any
            // second definition for the same key.
            if (old != null && !old.equals(json)) throw new IllegalStateException("Duplicate " + kind + " for " + key);
        };
    }

    @Override
    public void run(CachedOutput cache) {
        Map<Block, JsonObject> blockStates = new LinkedHashMap<>();
        Map<Item, JsonObject> itemModels = new LinkedHashMap<>();
        Map<Identifier, JsonObject> models = new LinkedHashMap<>();
        BiConsumer<Identifier, JsonObject> modelOutput = collector(models, "model");
        registerModels(new BlockModelGenerators(collector(blockStates, "block state definition"), modelOutput),
                new ItemModelGenerators(collector(itemModels, "item model definition"), modelOutput));
        List<String> missing = new ArrayList<>();
        getKnownBlocks().map(Holder::value).filter(block -> !blockStates.containsKey(block))
                .forEach(block -> missing.add("block state of " + block.getId()));
        getKnownItems().map(Holder::value).filter(item -> !itemModels.containsKey(item)).forEach(item -> {
            Identifier blockModel = item instanceof BlockItem blockItem ? blockItem.getBlock().getId().withPrefix("block/") : null;
            if (blockModel != null && models.containsKey(blockModel)) itemModels.put(item, ItemModelUtils.plainModel(blockModel));
            else missing.add("item model definition of " + item.getId());
        });
        if (!missing.isEmpty()) throw new IllegalStateException("Missing models for " + modId + ": " + missing);
        blockStates.forEach((block, json) -> save(cache, json, "blockstates", block.getId()));
        models.forEach((id, json) -> save(cache, json, "models", id));
        itemModels.forEach((item, json) -> {
            JsonObject clientItem = new JsonObject();
            clientItem.add("model", json);
            save(cache, clientItem, "items", item.getId());
        });
    }

    private void save(CachedOutput cache, JsonObject json, String kind, Identifier id) {
        DataProvider.saveStable(cache, json, output.createPathProvider(PackOutput.Target.RESOURCE_PACK, kind).json(id));
    }

    @Override
    public String getName() {
        return "Model Definitions";
    }
}
