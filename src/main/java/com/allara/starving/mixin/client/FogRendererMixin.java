package com.allara.starving.mixin.client;

import net.minecraft.client.renderer.fog.FogRenderer;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Mixin target with no members; it changes nothing in FogRenderer.
 */
@Mixin(FogRenderer.class)
public abstract class FogRendererMixin {
    // Intentionally empty; the sanity effect is drawn by SanityPostProcessor.
}
