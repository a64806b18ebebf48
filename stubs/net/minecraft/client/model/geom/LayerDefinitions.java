// Stand-in for Minecraft
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.BeeModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class LayerDefinitions {
    public static final Map<ModelLayerLocation, LayerDefinition> ROOTS = new LinkedHashMap<>(Map.of(ModelLayers.BEE, BeeModel.createBodyLayer()));

    private LayerDefinitions() {
    }

    public static ModelPart bake(ModelLayerLocation location) {
        LayerDefinition definition = ROOTS.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.bakeRoot();
    }
}
