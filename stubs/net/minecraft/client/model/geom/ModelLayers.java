// Stand-in for Minecraft
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final ModelLayerLocation BEE = new ModelLayerLocation(Identifier.withDefaultNamespace("bee"), "main");

    private ModelLayers() {
    }
}
