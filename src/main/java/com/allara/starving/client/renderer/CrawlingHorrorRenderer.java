package com.allara.starving.client.renderer;

import com.allara.starving.entity.client.CrawlingHorrorModEntity;
import com.allara.starving.entity.custom.CrawlingHorrorEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/**
 * Renders the crawling horror; its model swings the feet procedurally from the walk position and
 * speed.
 */
public class CrawlingHorrorRenderer extends MobRenderer<CrawlingHorrorEntity, LivingEntityRenderState, CrawlingHorrorModEntity> {
    /**
     * Resolves to assets/starving/textures/entity/crawling_horror.png.
     */
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("starving", "textures/entity/crawling_horror.png");

    public CrawlingHorrorRenderer(EntityRendererProvider.Context context) {
        // The last argument is the shadow radius in blocks, about half the 1.5 block width.
        super(context, new CrawlingHorrorModEntity(context.bakeLayer(CrawlingHorrorModEntity.LAYER_LOCATION)), 0.8f);
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        // Every crawling horror uses this one texture, whatever its state.
        return TEXTURE;
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        // A plain state with no fields of its own, so the model works only from the base walk
        // values.
        return new LivingEntityRenderState();
    }
}
