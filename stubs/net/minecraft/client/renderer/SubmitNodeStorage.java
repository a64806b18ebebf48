// Stand-in for Minecraft
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeStorage implements SubmitNodeCollector {
    public final List<Submission> submissions = new ArrayList<>();

    @Override
    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay, int color) {
        // The model is drawn into a recorder at once and its vertices kept; Minecraft's storage
        // queues the submission and renders it later in the frame.
        Recorder recorder = new Recorder();
        model.renderToBuffer(poseStack, recorder, light, overlay, color);
        submissions.add(new Submission(renderType, model, recorder.vertices));
    }

    @Override
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        Recorder recorder = new Recorder();
        renderer.render(poseStack.last(), recorder);
        submissions.add(new Submission(renderType, null, recorder.vertices));
    }

    public void clear() {
        submissions.clear();
    }

    public record Submission(RenderType renderType, Model<?> model, List<Vertex> vertices) {
    }

    public static final class Vertex {
        public float x, y, z, u, v, normalX, normalY, normalZ;
        public int color, overlay, light;
    }

    private static final class Recorder implements VertexConsumer {
        private final List<Vertex> vertices = new ArrayList<>();
        private Vertex last;

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            last = new Vertex();
            last.x = x;
            last.y = y;
            last.z = z;
            vertices.add(last);
            return this;
        }

        @Override
        public VertexConsumer setColor(int color) {
            last.color = color;
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            last.u = u;
            last.v = v;
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            last.overlay = overlay;
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            last.light = light;
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            last.normalX = x;
            last.normalY = y;
            last.normalZ = z;
            return this;
        }
    }
}
