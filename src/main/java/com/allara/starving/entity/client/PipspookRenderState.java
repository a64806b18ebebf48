package com.allara.starving.entity.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Rebuilt by PipspookRenderer each frame; all three fields are reset before filling.
 */
public class PipspookRenderState extends LivingEntityRenderState {

    /** The item to display above the Pipspook. ItemStack.EMPTY if no quest is active. */
    public ItemStack questItem = ItemStack.EMPTY;

    /**
     * Pre-resolved atlas sprite of the quest icon. Null when no icon is shown.
     */
    @Nullable
    public TextureAtlasSprite questSprite = null;

    /**
     * In challenge phase: the achievement frame sprite loaded from the GUI atlas.
     * Null otherwise. When non-null, the icon is drawn inside this frame.
     */
    @Nullable
    public TextureAtlasSprite questFrameSprite = null;

}
