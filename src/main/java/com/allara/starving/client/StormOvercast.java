/*
 * Turns the snowstorm strength from ClientSnowstorm into rendering changes. During render-state
 * extraction it grays and dims the sky and cloud colours and scales down sunrise, stars and rain
 * brightness. While fog colour is computed, it blends the fog toward a dimmed gray. Extraction
 * calls intensity(), which advances the smoothing, and the fog handler reads strength() so the
 * smoothing isn't advanced twice. Both handlers skip levels that can't have weather.
 */
package com.allara.starving.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FogType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ExtractLevelRenderStateEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Darkens and desaturates the sky, clouds and fog while a blizzard rages. Strength fades in and out
 * with {@link ClientSnowstorm}.
 */
@EventBusSubscriber(modid = "starving", value = Dist.CLIENT)
public final class StormOvercast {
    /**
     * Fraction of the way toward gray at full strength; it scales linearly with strength.
     */
    private static final float SKY_GRAY_FACTOR = 0.88F;
    /**
     * Brightness the gray is scaled to at full strength. At strength 0.5 this becomes 1 - 0.48 *
     * 0.5 = 0.76.
     */
    private static final float SKY_GRAY_BRIGHTNESS = 0.52F;
    private static final float CLOUD_GRAY_BRIGHTNESS = 0.45F;
    /** How far the storm dims the sun at full strength. */
    private static final float SUN_FADE = 0.80F;

    private StormOvercast() {
    }

    @SubscribeEvent
    static void onExtractLevelRenderState(ExtractLevelRenderStateEvent event) {
        ClientLevel level = event.getLevel();
        if (!level.canHaveWeather()) {
            return;
        }
        // At zero strength nothing is touched, so render state keeps its vanilla colours.
        float strength = ClientSnowstorm.intensity();
        if (strength <= 0.0F) {
            return;
        }

        LevelRenderState renderState = event.getRenderState();
        SkyRenderState sky = renderState.skyRenderState;
        // Dimensions with no skybox skip the sky edits, but clouds below are still grayed.
        if (sky.skybox != DimensionType.Skybox.NONE) {
            sky.skyColor = overcast(sky.skyColor, strength, SKY_GRAY_BRIGHTNESS);
            // Smother the sunset/sunrise wash and the star field.
            sky.sunriseAndSunsetColor = ARGB.scaleRGB(sky.sunriseAndSunsetColor, 1.0F - 0.75F * strength);
            // At full strength the star brightness reaches zero.
            sky.starBrightness *= 1.0F - strength;
            // And sink the sun itself.
            sky.rainBrightness *= 1.0F - SUN_FADE * strength;
        }
        // Clouds use a darker target than the sky, 0.45 instead of 0.52.
        renderState.cloudColor = overcast(renderState.cloudColor, strength, CLOUD_GRAY_BRIGHTNESS);
    }

    @SubscribeEvent
    static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = minecraft.level;
        if (level == null || !level.canHaveWeather()) {
            return;
        }
        // Leave fluid fog colours untouched.
        if (event.getCamera().getFluidInCamera() != FogType.NONE) {
            return;
        }

        float strength = ClientSnowstorm.strength();
        if (strength <= 0.0F) {
            return;
        }
        // At strength 1 the fog moves 88% toward a gray at 52% of its luminance.
        float factor = SKY_GRAY_FACTOR * strength;
        float brightness = 1.0F - (1.0F - SKY_GRAY_BRIGHTNESS) * strength;
        float red = event.getRed();
        float green = event.getGreen();
        float blue = event.getBlue();
        // Weighted luminance with red, green and blue weights of 0.3, 0.59 and 0.11.
        float gray = (red * 0.3F + green * 0.59F + blue * 0.11F) * brightness;
        event.setRed(Mth.lerp(factor, red, gray));
        event.setGreen(Mth.lerp(factor, green, gray));
        event.setBlue(Mth.lerp(factor, blue, gray));
    }

    /**
     * Shares its formula with the fog handler, but works on packed ARGB and blends with sRGB
     * interpolation.
     */
    private static int overcast(int color, float strength, float brightness) {
        float factor = SKY_GRAY_FACTOR * strength;
        float scaled = 1.0F - (1.0F - brightness) * strength;
        int gray = ARGB.scaleRGB(ARGB.greyscale(color), scaled);
        return ARGB.srgbLerp(factor, color, gray);
    }
}
