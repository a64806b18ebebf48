// Stand-in for Minecraft
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

@SuppressWarnings("unchecked")
public class EntityRenderDispatcher {
    public final Camera camera = new Camera();
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();

    /**
     * Renderers are created lazily per type on first request; Minecraft builds them all on
     * resource reload.
     */
    public EntityRenderer<?, ?> getRenderer(EntityType<?> type) {
        EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(type);
        if (provider == null) return null;
        return renderers.computeIfAbsent(type, t -> provider.create(new EntityRendererProvider.Context()));
    }

    public EntityRenderState extractEntity(Entity entity, float partialTick) {
        EntityRenderer<Entity, ?> renderer = (EntityRenderer<Entity, ?>) getRenderer(entity.getType());
        return renderer == null ? null : renderer.createRenderState(entity, partialTick);
    }

    public void submit(EntityRenderState state, double camX, double camY, double camZ, PoseStack poseStack, SubmitNodeCollector collector) {
        EntityRenderer<?, EntityRenderState> renderer = (EntityRenderer<?, EntityRenderState>) getRenderer(state.entityType);
        poseStack.pushPose();
        poseStack.translate(state.x - camX, state.y - camY, state.z - camZ);
        renderer.submit(state, poseStack, collector);
        poseStack.popPose();
    }
}
