// Stand-in for Minecraft
package net.minecraft.util;

public final class ARGB {
    private ARGB() {
    }

    public static int alpha(int c) {
        return c >>> 24;
    }

    public static int red(int c) {
        return c >> 16 & 0xFF;
    }

    public static int green(int c) {
        return c >> 8 & 0xFF;
    }

    public static int blue(int c) {
        return c & 0xFF;
    }

    public static int color(int a, int r, int g, int b) {
        return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
    }

    public static int white(float alpha) {
        return color(Math.round(alpha * 255), 255, 255, 255);
    }

    public static int white(int alpha) {
        return color(alpha, 255, 255, 255);
    }

    public static int black(float alpha) {
        return color(Math.round(alpha * 255), 0, 0, 0);
    }

    public static int scaleRGB(int c, float scale) {
        return color(alpha(c), (int) (red(c) * scale), (int) (green(c) * scale), (int) (blue(c) * scale));
    }

    public static int greyscale(int c) {
        int grey = (int) (red(c) * 0.3F + green(c) * 0.59F + blue(c) * 0.11F);
        return color(alpha(c), grey, grey, grey);
    }

    public static int srgbLerp(float t, int a, int b) {
        return color(Math.round(Mth.lerp(t, alpha(a), alpha(b))), Math.round(Mth.lerp(t, red(a), red(b))),
                Math.round(Mth.lerp(t, green(a), green(b))), Math.round(Mth.lerp(t, blue(a), blue(b))));
    }
}
