package com.allara.starving.mixin.client;

import com.allara.starving.client.ClientSnowstorm;

import net.minecraft.client.renderer.WeatherEffectRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Drives snowstorm precipitation visuals.
 *
 * While a client snowstorm is active, the rain level used by the weather
 * renderer is raised with storm strength, and precipitation is forced to snow
 * in a strength-dependent share of XZ columns.
 */
@Mixin(WeatherEffectRenderer.class)
public abstract class WeatherEffectRendererMixin {
    // During the storm, at least this fraction of columns shows snow.
    private static final float MIN_COVERAGE = 0.25f;

    // Lowest rain level reported to the renderer during a storm; scaled up to
    // 1.0 by storm strength.
    private static final float MIN_ALPHA = 0.4f;

    @Redirect(
            method = "extractRenderState",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;getRainLevel(F)F"
            )
    )
    private float starving$snowstormIntensity(Level level, float partialTicks) {
        // Vanilla value fetched first, so the storm can only raise it through the max below.
        float original = level.getRainLevel(partialTicks);
        if (!level.canHaveWeather()) {
            return original;
        }

        float strength = ClientSnowstorm.intensity();
        // No storm: the renderer sees the unchanged rain level.
        if (strength <= 0f) {
            return original;
        }

        // Return a boosted value instead of the raw rain level. Only the
        // getRainLevel calls inside extractRenderState are affected.
        float alpha = MIN_ALPHA + (1f - MIN_ALPHA) * strength;
        return Math.max(original, alpha);
    }

    /**
     * Forces snow during the storm, independent of the biome's precipitation.
     * Columns outside the current coverage fraction get no precipitation.
     */
    @Inject(
            method = "getPrecipitationAt(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/biome/Biome$Precipitation;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void starving$forceSnow(Level level, BlockPos pos, CallbackInfoReturnable<Biome.Precipitation> cir) {
        // Reads strength() here, while the rain redirect uses intensity().
        float strength = ClientSnowstorm.strength();
        if (!ClientSnowstorm.isActive() || strength <= 0f || !level.canHaveWeather()) {
            return;
        }

        // Deterministic per-column roll (position hash, not Math.random) so a
        // column stays consistently snowing or clear instead of flickering;
        // coverage scales with storm strength.
        float coverage = Math.max(strength, level.getRainLevel(1.0f));
        // Strength 0 still gives 25 % coverage; 1 gives every column.
        float fraction = MIN_COVERAGE + (1f - MIN_COVERAGE) * coverage;
        // The roll is skipped at full coverage, so every column snows.
        if (fraction < 1f && starving$columnRoll(pos.getX(), pos.getZ()) >= fraction) {
            cir.setReturnValue(Biome.Precipitation.NONE);
            return;
        }
        cir.setReturnValue(Biome.Precipitation.SNOW);
    }

    /**
     * Stable 0..1 value for an XZ column (integer hash); used to gate snow
     * particles per column so patches don't shimmer frame to frame.
     */
    private static float starving$columnRoll(int x, int z) {
        // Integer overflow wraps in Java, which is intended for the hash mixing.
        int hash = x * 374761393 + z * 668265263;
        hash = (hash ^ (hash >>> 13)) * 1274126177;
        hash ^= hash >>> 16;
        // Low 16 bits scaled to 0..1 inclusive; 0xFFFF maps exactly to 1.0.
        return (hash & 0xFFFF) / 65535.0f;
    }
}
