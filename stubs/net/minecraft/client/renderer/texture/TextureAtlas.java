// Stand-in for Minecraft
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureAtlas {
    private static final int GRID = 32;
    private final Identifier location;
    private final Map<Identifier, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public TextureAtlas(Identifier location) {
        this.location = location;
    }

    public Identifier location() {
        return location;
    }

    /**
     * An unknown name gets the next cell in a 32 by 32 grid, where Minecraft returns its missing
     * sprite.
     */
    public TextureAtlasSprite getSprite(Identifier name) {
        return sprites.computeIfAbsent(name, id -> {
            int slot = sprites.size();
            float u = (slot % GRID) / (float) GRID;
            float v = (slot / GRID) / (float) GRID;
            return new TextureAtlasSprite(location, id, u, v, u + 1.0F / GRID, v + 1.0F / GRID);
        });
    }
}
