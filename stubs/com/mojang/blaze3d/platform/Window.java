// Stand-in for blaze3d (Mojang)
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BiConsumer;

public class Window {
    private final Set<Integer> pressedKeys = new HashSet<>();
    private BiConsumer<Integer, Boolean> keyListener = (key, down) -> {
    };
    private int width;
    private int height;
    /**
     * Fixed at 2 with no setter, while Minecraft's window takes its GUI scale from settings at run
     * time.
     */
    private int guiScale = 2;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGuiScaledWidth() {
        return (width + guiScale - 1) / guiScale;
    }

    public int getGuiScaledHeight() {
        return (height + guiScale - 1) / guiScale;
    }

    public void setKeyListener(BiConsumer<Integer, Boolean> listener) {
        keyListener = listener;
    }

    public void setKey(int key, boolean down) {
        if (down ? pressedKeys.add(key) : pressedKeys.remove(key)) keyListener.accept(key, down);
    }

    public boolean isKeyDown(int key) {
        return pressedKeys.contains(key);
    }
}
