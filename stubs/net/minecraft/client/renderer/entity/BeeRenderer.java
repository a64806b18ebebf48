// Stand-in for Minecraft
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.BeeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.state.BeeRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.bee.Bee;

public class BeeRenderer extends MobRenderer<Bee, BeeRenderState, BeeModel> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/bee/bee.png");

    public BeeRenderer(EntityRendererProvider.Context context) {
        super(context, new BeeModel(context.bakeLayer(ModelLayers.BEE)), 0.4F);
    }

    @Override
    public Identifier getTextureLocation(BeeRenderState state) {
        // A fixed texture is returned here; Minecraft picks angry or nectar variants.
        return TEXTURE;
    }

    @Override
    public BeeRenderState createRenderState() {
        return new BeeRenderState();
    }

    @Override
    public void extractRenderState(Bee bee, BeeRenderState state, float partialTick) {
        super.extractRenderState(bee, state, partialTick);
        state.hasStinger = !bee.hasStung();
        state.isOnGround = bee.onGround();
    }
}
