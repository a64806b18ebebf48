/*
 * After each GameRenderer frame finishes, advances the sanity post-processing state and then
 * applies it to the main render target. It uses the renderer's own cross-frame resource pool, and
 * nothing runs without a loaded level and player.
 */
package com.allara.starving.mixin.client;

import com.mojang.blaze3d.resource.CrossFrameResourcePool;
import com.allara.starving.renderer.SanityPostProcessor;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public class GameRendererMixin {
    /**
     * Shadowed so the sanity pass is handed the same pool instance the vanilla renderer holds.
     */
    @Shadow
    private CrossFrameResourcePool resourcePool;

    @Inject(
            method = "render",
            at = @At("TAIL")
    )
    private void onRenderTail(DeltaTracker deltaTracker, boolean advanceGameTime, CallbackInfo ci) {
        Minecraft minecraft = Minecraft.getInstance();

        // Runs after the vanilla frame, only while a world and player exist.
        if (minecraft.level == null || minecraft.player == null) {
            return;
        }

        // update is always called before render on every frame that gets past the null checks.
        SanityPostProcessor.update();
        SanityPostProcessor.render(minecraft.getMainRenderTarget(), resourcePool);
    }
}
