// Stand-in for Minecraft
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;

public class AtlasManager {
    private final Map<Identifier, TextureAtlas> atlases = new HashMap<>();

    public AtlasManager() {
        // Only blocks, items and gui atlases exist here, created empty rather than stitched from
        // textures.
        for (Identifier id : new Identifier[] {AtlasIds.BLOCKS, AtlasIds.ITEMS, AtlasIds.GUI}) {
            atlases.put(id, new TextureAtlas(Identifier.fromNamespaceAndPath(id.getNamespace(), "textures/atlas/" + id.getPath() + ".png")));
        }
    }

    public TextureAtlas getAtlasOrThrow(Identifier id) {
        TextureAtlas atlas = atlases.get(id);
        if (atlas == null) throw new IllegalStateException("No atlas with id " + id);
        return atlas;
    }
}
