// Stand-in for Minecraft
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyUp = movement("key.forward", GLFW.GLFW_KEY_W);
    public final KeyMapping keyLeft = movement("key.left", GLFW.GLFW_KEY_A);
    public final KeyMapping keyDown = movement("key.back", GLFW.GLFW_KEY_S);
    public final KeyMapping keyRight = movement("key.right", GLFW.GLFW_KEY_D);
    public final KeyMapping keyJump = movement("key.jump", GLFW.GLFW_KEY_SPACE);
    public final KeyMapping keyShift = movement("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT);
    public final KeyMapping keySprint = movement("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL);
    /**
     * Only the seven movement keys exist here, with their default bindings. Minecraft's Options
     * holds many more keys and loads them from options.txt.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyUp, keyLeft, keyDown, keyRight, keyJump, keyShift, keySprint));
    public boolean hideGui;

    private static KeyMapping movement(String name, int key) {
        KeyMapping mapping = new KeyMapping(name, key, KeyMapping.Category.MOVEMENT);
        mapping.setKeyConflictContext(KeyConflictContext.IN_GAME);
        return mapping;
    }
}
