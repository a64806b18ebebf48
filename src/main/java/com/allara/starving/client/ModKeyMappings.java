/*
 * Declares the key mapping that opens the picnic casket. It defaults to Tab and is listed under
 * the inventory category.
 */
package com.allara.starving.client;

import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

public final class ModKeyMappings {
    public static final KeyMapping OPEN_PICNIC_CASKET = new KeyMapping(
            "key.starving.open_picnic_casket",
            GLFW.GLFW_KEY_TAB,
            KeyMapping.Category.INVENTORY
    );

    private ModKeyMappings() {
    }
}
