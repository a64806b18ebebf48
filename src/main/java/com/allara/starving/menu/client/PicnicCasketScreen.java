package com.allara.starving.menu.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.allara.starving.menu.PicnicCasketMenu;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

/**
 * Client screen for PicnicCasket.
 * Uses the vanilla chest texture with a single one-row container panel above the player inventory.
 */
public class PicnicCasketScreen extends AbstractContainerScreen<PicnicCasketMenu> {
    private static final Identifier CONTAINER_BACKGROUND = Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");

    // One-row container panel only; remaining height is standard player inventory.
    private static final int CONTAINER_ROWS = 1;

    /**
     * Background transparency multiplier.
     * 1.0f = fully opaque (vanilla behavior).
     * 0.0f = fully transparent.
     */
    private static final float BACKGROUND_ALPHA = 0.5f;

    /**
     * Width 176 and height 114 + rows * 18 follow the vanilla chest screen, so the two background
     * blits line up with the slot positions.
     */
    public PicnicCasketScreen(PicnicCasketMenu menu, Inventory inventory, Component title) {
        // Vanilla chest geometry for a single container row.
        super(menu, inventory, title, 176, 114 + CONTAINER_ROWS * 18);
        // 114 + 18 = 132 pixels tall for one row, so the inventory label sits at 132 - 94 = 38,
        // matching the vanilla chest layout at this height.
        this.inventoryLabelY = this.imageHeight - 94; // vanilla generic container layout
    }

    /**
     * Keep movement keys usable while this container UI is open.
     */
    @Override
    protected void init() {
        // Base init runs first; the movement key contexts are switched after the screen is laid
        // out.
        super.init();
        MovementKeyContext.enable();
    }

    @Override
    public void removed() {
        // Restores the key contexts before the base teardown, so every exit path that reaches
        // removed() puts them back.
        MovementKeyContext.disable();
        super.removed();
    }

    /**
     * Switches the movement keys to the universal conflict context while the
     * screen is open, restores the previous contexts afterwards, and marks keys
     * that are already held down as pressed.
     */
    private static final class MovementKeyContext {
        /**
         * Holds the contexts saved by enable(); non-null exactly while the swap is in effect,
         * which makes enable() and disable() each safe to call twice in a row.
         */
        private static IKeyConflictContext[] originals;

        static void enable() {
            // A second enable() without disable() would overwrite the saved contexts with
            // UNIVERSAL and lose the real ones.
            if (originals != null) {
                return;
            }
            Options options = Minecraft.getInstance().options;
            // Order must match the array in disable(), because contexts are restored by index.
            KeyMapping[] keys = new KeyMapping[] {
                    options.keyUp,
                    options.keyDown,
                    options.keyLeft,
                    options.keyRight,
                    options.keyJump,
                    options.keyShift,
                    options.keySprint
            };
            originals = new IKeyConflictContext[keys.length];
            for (int i = 0; i < keys.length; i++) {
                originals[i] = keys[i].getKeyConflictContext();
                keys[i].setKeyConflictContext(KeyConflictContext.UNIVERSAL);
            }

            // Re-apply the current hardware state of keys that are already held down.
            Window window = Minecraft.getInstance().getWindow();
            for (KeyMapping keyMapping : keys) {
                InputConstants.Key key = keyMapping.getKey();
                // Only keyboard bindings are checked; mouse bindings and unbound keys are skipped,
                // so isKeyDown only gets a valid key code.
                if (key.getType() == InputConstants.Type.KEYSYM
                        && key.getValue() != InputConstants.UNKNOWN.getValue()
                        && InputConstants.isKeyDown(window, key.getValue())) {
                    // A key held while the screen opened would otherwise read as released until it
                    // is pressed again.
                    KeyMapping.set(key, true);
                }
            }
        }

        static void disable() {
            if (originals == null) {
                return;
            }
            Options options = Minecraft.getInstance().options;
            // Same seven keys in the same order as enable(); originals[i] belongs to keys[i].
            KeyMapping[] keys = new KeyMapping[] {
                    options.keyUp,
                    options.keyDown,
                    options.keyLeft,
                    options.keyRight,
                    options.keyJump,
                    options.keyShift,
                    options.keySprint
            };
            for (int i = 0; i < keys.length; i++) {
                keys[i].setKeyConflictContext(originals[i]);
            }
            // Clearing the field allows the next enable() to save fresh contexts.
            originals = null;
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Centres the panel; for example a 427-wide window gives (427 - 176) / 2 = 125.
        int xo = (width - imageWidth) / 2;
        int yo = (height - imageHeight) / 2;

        // generic_54.png texture regions:
        // v=0   : chest top + first slot rows
        // v=126 : player inventory area
        //
        // ARGB.white(alpha) returns a white tint where alpha controls transparency.
        // Lower alpha reveals the 3D background behind the GUI.
        int tint = ARGB.white(BACKGROUND_ALPHA);

        // Top chest panel
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, xo, yo, 0.0F, 0.0F, imageWidth, 17 + CONTAINER_ROWS * 18, 256, 256, tint);

        // Lower player inventory area starts at v=126 in vanilla texture.
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, xo, yo + 17 + CONTAINER_ROWS * 18, 0.0F, 126.0F, imageWidth, 96, 256, 256, tint);
    }
}
