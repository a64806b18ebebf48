// Stand-in for Minecraft
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private RenderTypes() {
    }

    /**
     * Each call makes a plain name-and-texture record; Minecraft's render types also carry
     * pipeline and state.
     */
    public static RenderType entityCutoutNoCull(Identifier texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType entityTranslucent(Identifier texture) {
        return new RenderType("entity_translucent", texture);
    }

    public static RenderType entityTranslucentCullItemTarget(Identifier texture) {
        return new RenderType("entity_translucent_cull_item_target", texture);
    }

    public static RenderType eyes(Identifier texture) {
        return new RenderType("eyes", texture);
    }

    public static RenderType outline(Identifier texture) {
        return new RenderType("outline", texture);
    }
}
