/*
 * Computes the same sanity-to-saturation multiplier as SanityPostProcessor and stores it for other
 * code to read. It also resets the multiplier to 1.0 when there is no player, when the player is
 * in creative (instabuild) or spectator mode, and when the config toggle is off.
 */
package com.allara.starving.renderer;

import com.allara.starving.ClientConfig;
import com.allara.starving.attribute.ModAttributes;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class SanityVisualEffects {
    private static final double MAX_SANITY = 200.0;
    private static float saturationMultiplier = 1.0f;

    public static void update() {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        // Creative and spectator players always see full color, whatever their sanity.
        if (player == null || player.getAbilities().instabuild || player.isSpectator()) {
            saturationMultiplier = 1.0f;
            return;
        }

        boolean enabled = ClientConfig.LOW_SAN_VISUAL_EFFECTS.getAsBoolean();
        if (!enabled) {
            saturationMultiplier = 1.0f;
            return;
        }

        double sanity = player.getAttributeValue(ModAttributes.SANITY);

        saturationMultiplier = calculateSaturation(sanity);
    }

    /**
     * Uses the same bands as the post processor. For example, sanity 50 is in the 30 to 80 band: t
     * = (50 - 30) / 50 = 0.4, giving 0.2 + 0.4 * 0.2 = 0.28.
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
        double t = (value - to) / (from - to);
        return (float)(toVal + t * (fromVal - toVal));
    }

    public static float getSaturationMultiplier() {
        return saturationMultiplier;
    }
}
