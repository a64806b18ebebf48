// Stand-in for Minecraft
package net.minecraft.client.renderer.item;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemStackRenderState {
    public ItemStack item = ItemStack.EMPTY;
    public ItemDisplayContext displayContext = ItemDisplayContext.NONE;
    public TextureAtlasSprite particleSprite;

    public void clear() {
        item = ItemStack.EMPTY;
        displayContext = ItemDisplayContext.NONE;
        particleSprite = null;
    }

    /**
     * The random source is ignored; the one stored sprite is always used.
     */
    public ParticleMaterial pickParticleMaterial(RandomSource random) {
        return particleSprite == null ? null : new ParticleMaterial(particleSprite);
    }

    public record ParticleMaterial(TextureAtlasSprite sprite) {
    }
}
