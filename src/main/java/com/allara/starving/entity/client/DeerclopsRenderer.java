/*
 * Draws the deerclops with its baked model and a fixed texture. DeerclopsRenderState carries the
 * entity's idle and attack animation states to the model each frame.
 */
package com.allara.starving.entity.client;

import com.allara.starving.entity.custom.DeerclopsEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class DeerclopsRenderer extends MobRenderer<DeerclopsEntity, DeerclopsRenderState, DeerclopsModEntity> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("starving", "textures/entity/deerclops.png");

    public DeerclopsRenderer(EntityRendererProvider.Context context) {
        // The model is built from the baked deerclops layer, and 1.6 is the shadow radius in
        // blocks.
        super(context, new DeerclopsModEntity(context.bakeLayer(DeerclopsModEntity.LAYER_LOCATION)), 1.6f);
    }

    @Override
    public Identifier getTextureLocation(DeerclopsRenderState deerclopsEntityRenderState) {
        return TEXTURE;
    }

    @Override
    public DeerclopsRenderState createRenderState() {
        return new DeerclopsRenderState();
    }

    @Override
    public void extractRenderState(DeerclopsEntity entity, DeerclopsRenderState state, float partialTickTime) {
        super.extractRenderState(entity, state, partialTickTime);
        // copyFrom takes the entity's animation timing into the state after the base fields are
        // filled, so the model can play the same idle and attack animations.
        state.idleAnimationState.copyFrom(entity.getIdleAnimationState());
        state.attackAnimationState.copyFrom(entity.getAttackAnimationState());
    }
}
