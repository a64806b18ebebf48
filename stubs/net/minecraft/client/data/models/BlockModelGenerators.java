// Stand-in for Minecraft
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;

import java.util.function.BiConsumer;

import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class BlockModelGenerators {
    private final BiConsumer<Block, JsonObject> blockStateOutput;
    private final BiConsumer<Identifier, JsonObject> modelOutput;

    public BlockModelGenerators(BiConsumer<Block, JsonObject> blockStateOutput, BiConsumer<Identifier, JsonObject> modelOutput) {
        this.blockStateOutput = blockStateOutput;
        this.modelOutput = modelOutput;
    }

    public void createTrivialCube(Block block) {
        Identifier model = ModelTemplates.CUBE_ALL.create(block.getId().withPrefix("block/"), TextureMapping.cube(block), modelOutput);
        JsonObject variant = new JsonObject();
        variant.addProperty("model", model.toString());
        JsonObject variants = new JsonObject();
        variants.add("", variant);
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        blockStateOutput.accept(block, json);
    }
}
