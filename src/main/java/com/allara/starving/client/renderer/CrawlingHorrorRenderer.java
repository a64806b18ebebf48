package com.allara.starving.client.renderer;

import com.allara.starving.entity.animation.CrawlingHorrorWalking;
import com.allara.starving.entity.client.CrawlingHorrorModEntity;
import com.allara.starving.entity.custom.CrawlingHorrorEntity;

import net.minecraft.client.animation.KeyframeAnimation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/**
 * Renders the crawling horror; the two walk clips are played on top of the model's procedural foot
 * swing, driven by the walk position and speed.
 */
public class CrawlingHorrorRenderer extends MobRenderer<CrawlingHorrorEntity, LivingEntityRenderState, CrawlingHorrorModEntity> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("starving", "textures/entity/crawling_horror.png");

    /**
     * Passed to applyWalk as the playback rate of the walk clips against the walk position.
     */
    private static final float WALK_SPEED_FACTOR = 1.0F;
    /**
     * Passed to applyWalk to scale the clips with movement speed; standing still adds nothing.
     */
    private static final float WALK_SCALE_FACTOR = 2.0F;

    public CrawlingHorrorRenderer(EntityRendererProvider.Context context) {
        // The last argument is the shadow radius in blocks, about half the 1.5 block width.
        super(context, createModel(context.bakeLayer(CrawlingHorrorModEntity.LAYER_LOCATION)), 0.8f);
    }

    /**
     * Bakes both clips against the same root the model reads its parts from, so the clips move the
     * model's own cube_r1 and cube_r2.
     */
    private static CrawlingHorrorModEntity createModel(ModelPart root) {
        KeyframeAnimation walk = CrawlingHorrorWalking.walk.bake(root);
        KeyframeAnimation walk2 = CrawlingHorrorWalking.walk2.bake(root);
        return new CrawlingHorrorModEntity(root) {
            @Override
            public void setupAnim(LivingEntityRenderState state) {
                // The procedural swing runs first; the clips then add their rotation on top of it.
                super.setupAnim(state);
                walk.applyWalk(state.walkAnimationPos, state.walkAnimationSpeed, WALK_SPEED_FACTOR, WALK_SCALE_FACTOR);
                walk2.applyWalk(state.walkAnimationPos, state.walkAnimationSpeed, WALK_SPEED_FACTOR, WALK_SCALE_FACTOR);
            }
        };
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return TEXTURE;
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }
}
