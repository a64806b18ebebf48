package com.allara.starving.client.gui;

import com.allara.starving.item.ModItems;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;

/**
 * Animates a ripple around the edges of the enchanting screen while an item sits in the item slot
 * and the fuel slot holds a special fuel:
 *
 * <ul>
 *   <li><b>Nightmare fuel</b> — layers of wavy black shadow creeping in from every edge.
 *   <li><b>Moon shard</b> — a white gleam along the edges with small bubbles rising inward.
 * </ul>
 *
 * Drawing is in menu-local coordinates, covering the screen image's width and height.
 */
@EventBusSubscriber(modid = "starving", value = Dist.CLIENT)
public final class EnchantFuelRipple {
    private enum Fuel {
        NONE, NIGHTMARE, MOON
    }

    /** Fade-in and fade-out rate, in intensity units per second. */
    private static final float FADE_IN_PER_SECOND = 5.0F;
    private static final float FADE_OUT_PER_SECOND = 3.5F;
    /** Caps frame dt so a hitch can't snap the ripple to full strength. */
    private static final float MAX_FRAME_SECONDS = 0.1F;

    /** A layer's base depth (px inward from the edge), edge alpha and animated waviness. */
    private record Layer(float depth, float amplitude, float alpha, int stride, float phase, boolean white,
            float speed) {
    }

    // Nightmare fuel: a thin dark edge, a deeper core and a slow, wide halo.
    private static final float RIPPLE_SPEED = 1.35F;
    private static final Layer NIGHT_EDGE = new Layer(5.5F, 2.5F, 0.95F, 2, 0.7F, false, RIPPLE_SPEED);
    private static final Layer NIGHT_CORE = new Layer(13.0F, 8.0F, 0.80F, 2, 0.0F, false, RIPPLE_SPEED);
    private static final Layer NIGHT_HALO = new Layer(22.0F, 9.0F, 0.32F, 4, 2.4F, false, 1.00F);
    // Moon shard: a white gleam at the edge with bubbles rising from it, and a faint halo.
    private static final Layer MOON_CORE = new Layer(7.0F, 4.5F, 0.62F, 2, 1.1F, true, RIPPLE_SPEED);
    private static final Layer MOON_HALO = new Layer(15.0F, 6.0F, 0.20F, 4, 3.6F, true, 1.00F);

    private static final int MOON_BUBBLE_COUNT = 24;
    private static final float MOON_BUBBLE_TRAVEL = 17.0F;

    private static float nightmareIntensity;
    private static float moonIntensity;
    private static float clock;
    private static long lastFrameMillis = Util.getMillis();

    private EnchantFuelRipple() {
    }

    @SubscribeEvent
    static void onContainerScreenForeground(ContainerScreenEvent.Render.Foreground event) {
        if (!(event.getContainerScreen() instanceof EnchantmentScreen screen)) {
            return;
        }

        long now = Util.getMillis();
        // Clamped to 0..0.1 s so a pause or a backward clock step can't jump the fade.
        float dt = Mth.clamp((now - lastFrameMillis) / 1000.0F, 0.0F, MAX_FRAME_SECONDS);
        lastFrameMillis = now;

        Fuel fuel = fuelType(screen);
        nightmareIntensity = approach(nightmareIntensity, fuel == Fuel.NIGHTMARE ? 1.0F : 0.0F, dt);
        moonIntensity = approach(moonIntensity, fuel == Fuel.MOON ? 1.0F : 0.0F, dt);
        // Skips all drawing once both fades reach zero; the clock also stops.
        if (nightmareIntensity <= 0.0F && moonIntensity <= 0.0F) {
            return;
        }
        clock += dt;

        GuiGraphicsExtractor graphics = event.getGuiGraphics();
        int width = screen.getImageWidth();
        int height = screen.getImageHeight();

        if (nightmareIntensity > 0.0F) {
            drawLayer(graphics, width, height, NIGHT_EDGE, nightmareIntensity, false);
            drawLayer(graphics, width, height, NIGHT_CORE, nightmareIntensity, false);
            drawLayer(graphics, width, height, NIGHT_HALO, nightmareIntensity, false);
        }
        if (moonIntensity > 0.0F) {
            drawLayer(graphics, width, height, MOON_CORE, moonIntensity, true);
            drawLayer(graphics, width, height, MOON_HALO, moonIntensity, false);
        }
    }

    /**
     * Slot 0 is the item being enchanted and slot 1 is the fuel; any other fuel gives NONE.
     */
    private static Fuel fuelType(EnchantmentScreen screen) {
        // Only animate while some item is in the item slot.
        EnchantmentMenu menu = screen.getMenu();
        if (menu.getSlot(0).getItem().isEmpty()) {
            return Fuel.NONE;
        }

        ItemStack fuelStack = menu.getSlot(1).getItem();
        if (fuelStack.isEmpty()) {
            return Fuel.NONE;
        }

        if (fuelStack.is(ModItems.NIGHTMARE_FUEL.get())) {
            return Fuel.NIGHTMARE;
        }
        if (fuelStack.is(ModItems.MOON_SHARD.get())) {
            return Fuel.MOON;
        }
        return Fuel.NONE;
    }

    /**
     * Moves at most rate*seconds toward the target, so a full fade-in takes 0.2 s and a fade-out
     * about 0.29 s; values at or below 0.001 snap to 0.
     */
    private static float approach(float current, float target, float seconds) {
        float rate = target > current ? FADE_IN_PER_SECOND : FADE_OUT_PER_SECOND;
        float step = seconds * rate;
        float next = current + Mth.clamp(target - current, -step, step);
        return next <= 0.001F ? 0.0F : Mth.clamp(next, 0.0F, 1.0F);
    }

    /**
     * Draws the layer once per edge in that edge's rotated frame; push and pop keep the transforms
     * from stacking.
     */
    private static void drawLayer(GuiGraphicsExtractor graphics, int width, int height, Layer layer, float level,
            boolean withBubbles) {
        for (int edge = 0; edge < 4; edge++) {
            int edgeLength = edge < 2 ? width : height;
            graphics.pose().pushMatrix();
            applyEdgePose(graphics, width, height, edge);

            float time = clock * layer.speed();
            // Same colour with zero alpha, used as the inward end of the gradient.
            int transparent = shade(layer.white(), 0.0F);

            // x runs along the edge, y is the depth inward from it. Each stride-wide column is a
            // vertical gradient from the layer colour at y = 0 to transparent at its wavy depth.
            for (int along = 0; along < edgeLength; along += layer.stride()) {
                // The last column is trimmed so it never runs past the edge length.
                int alongEnd = Math.min(along + layer.stride(), edgeLength);
                int depth = Math.round(depth(along, layer.depth(), layer.amplitude(), layer.phase(), time));
                // A wave trough can pull a shallow layer to zero depth, and such columns are
                // skipped.
                if (depth < 1) {
                    continue;
                }

                int outer = shade(layer.white(), alpha(along, layer.alpha(), layer.phase(), level, time));
                graphics.fillGradient(along, 0, alongEnd, depth, outer, transparent);
            }

            // In drawLayer the withBubbles flag adds bubbles; only MOON_CORE passes true, so the
            // bubbles are drawn once per edge.
            if (withBubbles) {
                drawBubbles(graphics, edge, edgeLength, level);
            }
            graphics.pose().popMatrix();
        }
    }

    /** Maps an edge (u along it, v inward) back onto the menu-local screen axes. */
    private static void applyEdgePose(GuiGraphicsExtractor graphics, int width, int height, int edge) {
        // Bottom and left edges are rotated so that u stays within 0..edgeLength and v always
        // points inward.
        switch (edge) {
            case 1 -> { // bottom: x = width - u, depth runs up
                graphics.pose().translate(width, height);
                graphics.pose().rotate(Mth.PI);
            }
            case 2 -> { // left: u = height - y, depth runs right
                graphics.pose().translate(0.0F, height);
                graphics.pose().rotate(-Mth.HALF_PI);
            }
            case 3 -> { // right: u = y, depth runs left
                graphics.pose().translate(width, 0.0F);
                graphics.pose().rotate(Mth.HALF_PI);
            }
            default -> {
                // top: u = x, depth runs down (identity)
            }
        }
    }

    private static void drawBubbles(GuiGraphicsExtractor graphics, int edge, int edgeLength, float level) {
        // Each bubble's period, offset, position and size come from a hash of its index; the
        // bubbles are split between the four edges.
        for (int index = edge; index < MOON_BUBBLE_COUNT; index += 4) {
            float period = 2.6F + 2.2F * hash01(index, 1);
            float t = fract((clock + hash01(index, 2) * period) / period);
            // Ease-out: a bubble rises fast at first, then slows as it nears 18 px depth (1 + 17).
            float eased = 1.0F - (1.0F - t) * (1.0F - t);
            float depth = 1.0F + eased * MOON_BUBBLE_TRAVEL;
            float wander = hash01(index, 3) * edgeLength + Mth.sin(clock * 1.5 + index * 1.7) * 2.5F;

            // Fade in and out over the course of the rise.
            float alpha = Mth.sin(t * Mth.PI) * 0.55F * level;
            if (alpha <= 0.01F) {
                continue;
            }
            float radius = (2.0F + 1.6F * hash01(index, 4)) * (0.75F + 0.35F * t);
            fillCircle(graphics, wander, depth, radius, ARGB.white(alpha));
        }
    }

    private static void fillCircle(GuiGraphicsExtractor graphics, float cx, float cy, float radius, int color) {
        int r = Math.max(1, Math.round(radius));
        int x = Math.round(cx);
        int y = Math.round(cy);
        for (int dy = -r; dy <= r; dy++) {
            // Half-width of each row of the circle; the top and bottom rows have width zero and
            // are skipped.
            int half = Mth.floor(Mth.sqrt(r * r - dy * dy));
            if (half > 0) {
                graphics.fill(x - half, y + dy, x + half, y + dy + 1, color);
            }
        }
    }

    private static int shade(boolean white, float alpha) {
        return white ? ARGB.white(alpha) : ARGB.black(alpha);
    }

    /** Wavy depth for a position along the edge, in px inward from it. */
    private static float depth(float along, float base, float amplitude, float phase, float time) {
        // Three sines with unrelated spatial frequencies and drift speeds keep the edge from
        // repeating visibly; their sum lies in -1.9..1.9, so the depth varies by at most about
        // amplitude.
        float waves = Mth.sin(along * 0.085F + time * 1.25F + phase)
                + 0.55F * Mth.sin(along * 0.031F - time * 0.72F + phase * 1.7F)
                + 0.35F * Mth.sin(along * 0.21F + time * 2.1F - phase);
        return base + amplitude * waves * 0.55F;
    }

    /** Traveling along-edge alpha, so brighter and darker stretches flow around the screen. */
    private static float alpha(float along, float base, float phase, float level, float time) {
        float breathe = 0.72F + 0.28F * Mth.sin(time * 1.6F + phase * 0.5F);
        float traveling = 0.78F + 0.22F * Mth.sin(along * 0.13F - time * 1.8F + phase);
        // At most base*level; the clamp covers rounding.
        return Mth.clamp(base * level * breathe * traveling, 0.0F, 1.0F);
    }

    private static float fract(float value) {
        return value - Mth.floor(value);
    }

    /**
     * Integer hash giving a stable value in 0..1 for an index and a salt; the multiplications
     * overflow and wrap on purpose.
     */
    private static float hash01(int index, int salt) {
        int h = index * 0x27D4EB2D + salt * 0x165667B1;
        h ^= h >>> 15;
        h *= 0x85EBCA6B;
        h ^= h >>> 13;
        h *= 0xC2B2AE3D;
        h ^= h >>> 16;
        return (h & Integer.MAX_VALUE) / (float) Integer.MAX_VALUE;
    }
}
