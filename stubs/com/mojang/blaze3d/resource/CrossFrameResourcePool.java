// Stand-in for blaze3d (Mojang)
package com.mojang.blaze3d.resource;

public class CrossFrameResourcePool {
    private long frames;

    /**
     * Ignores framesToKeep; pools nothing.
     */
    public CrossFrameResourcePool(int framesToKeep) {
    }

    public void endFrame() {
        frames++;
    }

    public long frames() {
        return frames;
    }
}
