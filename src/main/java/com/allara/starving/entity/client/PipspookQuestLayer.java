package com.allara.starving.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3f;

/**
 * Draws a camera-facing bubble above the Pipspook with the quest icon, framed during the challenge
 * phase.
 */
public class PipspookQuestLayer extends RenderLayer<PipspookRenderState, PipspookModel> {

    private static final Identifier BUBBLE_TEXTURE = Identifier.fromNamespaceAndPath("starving", "textures/gui/quest_bubble.png");

    /** Y offset above entity origin. Increase if the bubble intersects the entity model. */
    private static final float HOVER_HEIGHT  = 0.0f;
    /** Half-size of the oval bubble quad. */
    private static final float BUBBLE_HALF_SIZE  = 0.45f;
    /** Half-size of the item icon quad. */
    private static final float ICON_HALF_SIZE    = 0.22f;
    /** Half-size of the achievement frame quad. */
    private static final float FRAME_HALF_SIZE   = 0.30f;
    /** Shrunk icon size when drawn inside an achievement frame. */
    private static final float FRAMED_ICON_HALF_SIZE = 0.18461539f; // ≈ 0.185
    /** Small Z nudge to prevent z-fighting between the bubble and the icon. */
    private static final float FRAME_FORWARD = 0.01f;
    private static final float ICON_FORWARD  = 0.02f;
    // Vertical offset of the frame and icon, below the bubble centre.
    private static final float ICON_Y_OFFSET = -0.12f;

    /**
     * Packed maximum block and sky light, so the bubble is drawn fully bright whatever the
     * surrounding light.
     */
    private static final int FULL_LIGHT = 15728880;

    public PipspookQuestLayer(RenderLayerParent<PipspookRenderState, PipspookModel> parent) {
        super(parent);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector,
                       int packedLight, PipspookRenderState state,
                       float limbSwing, float limbSwingAmount) {
        // With no resolved icon, nothing is drawn, not even the bubble.
        if (state.questSprite == null) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        poseStack.pushPose();
        // Bob of plus or minus 0.06 blocks with a period of about 52 ticks, which is 2 PI divided
        // by 0.12.
        float bob = (float) Math.sin(state.ageInTicks * 0.12f) * 0.06f;
        poseStack.translate(0.0f, HOVER_HEIGHT + bob, 0.0f);
        // Face the camera, ignore the entity's own rotation
        poseStack.mulPose(mc.getEntityRenderDispatcher().camera.rotation());

        RenderType bubbleRenderType = RenderTypes.entityTranslucent(BUBBLE_TEXTURE);
        // The bubble samples its whole texture, UV 0 to 1, from a standalone image rather than an
        // atlas.
        collector.submitCustomGeometry(poseStack, bubbleRenderType,
                (pose, consumer) -> emitTexturedQuad(pose, consumer, BUBBLE_HALF_SIZE, 0f, 0f, 0f, 0f, 1f, 1f));

        boolean framed = (state.questFrameSprite != null);
        if (framed) {
            TextureAtlasSprite frame = state.questFrameSprite;
            // The render type is keyed to the sprite's atlas, so UVs from getU0 to getV1 must come
            // from that same atlas.
            RenderType frameRenderType = RenderTypes.entityTranslucent(frame.atlasLocation());
            collector.submitCustomGeometry(poseStack, frameRenderType,
                    (pose, consumer) -> emitTexturedQuad(pose, consumer, FRAME_HALF_SIZE, ICON_Y_OFFSET, FRAME_FORWARD,
                            frame.getU0(), frame.getV0(), frame.getU1(), frame.getV1()));
        }

        TextureAtlasSprite sprite = state.questSprite;
        // The icon shrinks inside the frame so it fits within the frame border.
        float iconHalf = framed ? FRAMED_ICON_HALF_SIZE : ICON_HALF_SIZE;
        RenderType iconRenderType = RenderTypes.entityTranslucent(sprite.atlasLocation());
        collector.submitCustomGeometry(poseStack, iconRenderType,
                (pose, consumer) -> emitTexturedQuad(pose, consumer, iconHalf, ICON_Y_OFFSET, ICON_FORWARD,
                        sprite.getU0(), sprite.getV0(), sprite.getU1(), sprite.getV1()));

        // Must pair with pushPose above on every path after it, or later layers inherit the
        // billboard transform.
        poseStack.popPose();
    }

    /**
     * Emits a single world-space quad facing +Z into the given buffer.
     *
     * @param halfSize half of the quad's width and height, in blocks.
     * @param centerY  vertical centre of the quad (blocks above entity origin).
     * @param z        Z offset to avoid z-fighting (positive = toward camera).
     * @param u0..v1   UV region of the sprite to sample.
     */
    private static void emitTexturedQuad(PoseStack.Pose pose, VertexConsumer consumer,
                                         float halfSize, float centerY, float z,
                                         float u0, float v0, float u1, float v1) {
        // Derive the world-space normal from the pose's normal matrix.
        Matrix3f normal = pose.normal();
        // The third row of the normal matrix is used as the quad's normal, passed the same way to
        // all four vertices.
        float nx = normal.m20();
        float ny = normal.m21();
        float nz = normal.m22();

        float bottom = centerY - halfSize;
        float top    = centerY + halfSize;

        // Vertices are counter-clockwise as seen from plus Z; v0 is at the bottom, so sprite V
        // runs upward.
        vertex(pose, consumer, -halfSize, bottom, z, u0, v0, nx, ny, nz); // bottom-left
        vertex(pose, consumer,  halfSize, bottom, z, u1, v0, nx, ny, nz); // bottom-right
        vertex(pose, consumer,  halfSize, top,    z, u1, v1, nx, ny, nz); // top-right
        vertex(pose, consumer, -halfSize, top,    z, u0, v1, nx, ny, nz); // top-left
    }

    private static void vertex(PoseStack.Pose pose, VertexConsumer consumer,
                               float x, float y, float z,
                               float u, float v, float nx, float ny, float nz) {
        consumer.addVertex(pose, x, y, z)
                .setColor(0xFFFFFFFF)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(FULL_LIGHT)
                .setNormal(nx, ny, nz);
    }
}
