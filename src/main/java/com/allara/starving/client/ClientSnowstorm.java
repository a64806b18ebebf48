/*
 * Tracks a snowstorm intensity that callers ping through setIntensity and that render code reads.
 * intensity() eases the shown value toward the target by elapsed real time. The value fades to
 * zero once no ping has arrived for three seconds. reset() zeroes all four fields.
 */
package com.allara.starving.client;

import net.minecraft.util.Mth;

public final class ClientSnowstorm {
    private static final long TIMEOUT_NANOS = 3_000_000_000L;
    /**
     * Step is delta / 0.35, so a 60 fps frame (about 0.0167 s) closes about 4.8% of the remaining
     * gap.
     */
    private static final float SMOOTH_SECONDS = 0.35F;
    private static final float EPSILON = 0.004F;

    private static float target;
    private static float current;
    private static long lastPingNanos;
    private static long lastUpdateNanos;

    private ClientSnowstorm() {
    }

    public static void setIntensity(float intensity) {
        long now = System.nanoTime();
        target = Mth.clamp(intensity, 0.0F, 1.0F);
        lastPingNanos = now;
        // A zero target snaps the value off at once instead of fading it out.
        if (target <= 0.0F) {
            current = 0.0F;
            lastUpdateNanos = now;
        }
    }

    public static boolean isActive() {
        return target > 0.0F && System.nanoTime() - lastPingNanos < TIMEOUT_NANOS;
    }

    public static float intensity() {
        long now = System.nanoTime();
        // After reset the last update time is 0, so delta is huge and the step clamps to 1,
        // jumping straight to the wanted value.
        float delta = (now - lastUpdateNanos) / 1_000_000_000F;
        lastUpdateNanos = now;
        float wanted = isActive() ? target : 0.0F;
        if (delta > 0.0F) {
            float step = Math.min(1.0F, delta / SMOOTH_SECONDS);
            current = Mth.lerp(step, current, wanted);
        }
        return strength();
    }

    /** The current overcast depth, without advancing the smoothing. */
    public static float strength() {
        // Values under EPSILON read as zero, so the lerp's long tail doesn't leave a faint
        // overcast behind.
        return current < EPSILON ? 0.0F : current;
    }

    public static void reset() {
        target = 0.0F;
        current = 0.0F;
        lastPingNanos = 0L;
        lastUpdateNanos = 0L;
    }
}
