// Stand-in for Minecraft
package net.minecraft.util;

import java.util.List;

public final class Util {
    private Util() {
    }

    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }

    public static <T> void shuffle(List<T> list, RandomSource random) {
        for (int i = list.size(); i > 1; i--) {
            java.util.Collections.swap(list, i - 1, random.nextInt(i));
        }
    }
}
