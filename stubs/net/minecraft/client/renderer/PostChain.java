// Stand-in for Minecraft
package net.minecraft.client.renderer;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class PostChain {
    public final Identifier id;
    public final JsonObject definition;
    public final Set<Identifier> externalTargets;
    public final List<RenderTarget> processed = new ArrayList<>();

    public PostChain(Identifier id, JsonObject definition, Set<Identifier> externalTargets) {
        this.id = id;
        this.definition = definition;
        this.externalTargets = externalTargets;
    }

    /**
     * Only records the target in processed; Minecraft's PostChain runs the chain's shader passes
     * on it.
     */
    public void process(RenderTarget target, CrossFrameResourcePool pool) {
        processed.add(target);
    }
}
