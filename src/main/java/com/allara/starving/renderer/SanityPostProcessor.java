/*
 * Maps the player's sanity attribute to a color saturation factor. When that factor is below 1, it
 * runs the "sanity_saturation" post-processing chain over the main render target. update()
 * recomputes the factor from current sanity and the client config toggle. render() reads the
 * factor and does nothing at full saturation. If the chain throws once, a static flag stops all
 * later render attempts for the rest of the session.
 */
package com.allara.starving.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;
import com.allara.starving.ClientConfig;
import com.allara.starving.Starving;
import com.allara.starving.attribute.ModAttributes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public class SanityPostProcessor {
    private static final Identifier POST_CHAIN_ID = Identifier.fromNamespaceAndPath("starving", "sanity_saturation");

    /**
     * Starts at 1.0 (full color), so render is a no-op until update has lowered it.
     */
    private static float currentSaturation = 1.0f;
    private static boolean disabled = false;

    public static void update() {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        // With no player the previous factor is left unchanged.
        if (player == null) return;

        boolean enabled = ClientConfig.LOW_SAN_VISUAL_EFFECTS.getAsBoolean();
        if (!enabled) {
            currentSaturation = 1.0f;
            return;
        }

        double sanity = player.getAttributeValue(ModAttributes.SANITY);

        currentSaturation = calculateSaturation(sanity);
    }

    /**
     * Piecewise linear mapping clamped to 0.2..1.0. For example, sanity 100 falls in the 80 to 120
     * band: t = (100 - 80) / 40 = 0.5, giving 0.4 + 0.5 * 0.3 = 0.55.
     */
    private static float calculateSaturation(double sanity) {
        // 160-200: 0%变化
        if (sanity >= 160) {
            return 1.0f;
        }

        // 120-160: 温和的灰度开始
        if (sanity >= 120) {
            return interpolate(sanity, 160, 120, 1.0f, 0.7f);
        }

        // 80-120: 加重灰度
        if (sanity >= 80) {
            return interpolate(sanity, 120, 80, 0.7f, 0.4f);
        }

        // 30-80: 大部分灰色
        if (sanity >= 30) {
            return interpolate(sanity, 80, 30, 0.4f, 0.2f);
        }

        // 0-30: 只剩20%颜色（坚守底线）
        return 0.2f;
    }

    private static float interpolate(double value, double from, double to, float fromVal, float toVal) {
        // t is 0 at the band's lower bound (to) and 1 at its upper bound (from), so the result
        // runs from toVal up to fromVal.
        double t = (value - to) / (from - to);
        return (float)(toVal + t * (fromVal - toVal));
    }

    public static float getSaturation() {
        return currentSaturation;
    }

    public static void render(RenderTarget mainTarget, CrossFrameResourcePool pool) {
        // At full saturation the chain would have no visible effect, so the lookup and the pass
        // are skipped.
        if (disabled || currentSaturation >= 1.0f) return;

        Minecraft mc = Minecraft.getInstance();

        // A null chain is skipped without setting the disabled flag, so the lookup is retried on
        // each later frame.
        PostChain postChain = mc.getShaderManager().getPostChain(POST_CHAIN_ID, LevelTargetBundle.MAIN_TARGETS);
        if (postChain != null) {
            try {
                postChain.process(mainTarget, pool);
            } catch (Exception e) {
                // 失败后在本次游戏中永久关闭该效果
                disabled = true;
                Starving.LOGGER.warn("理智饱和度后处理执行失败，本次游戏内不再尝试（低理智画面效果已关闭）", e);
            }
        }
    }

}
