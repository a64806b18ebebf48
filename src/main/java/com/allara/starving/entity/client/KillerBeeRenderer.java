/*
 * Reuses the vanilla bee renderer, model and animations for the killer bee and swaps only the
 * texture: getTextureLocation returns the one killer_bee texture for every bee render state.
 */
package com.allara.starving.entity.client;

import net.minecraft.client.renderer.entity.BeeRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.BeeRenderState;
import net.minecraft.resources.Identifier;

public class KillerBeeRenderer extends BeeRenderer {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("starving", "textures/entity/killer_bee.png");

    public KillerBeeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(BeeRenderState renderState) {
        return TEXTURE;
    }

}
