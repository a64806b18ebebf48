// Stand-in for Minecraft
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class Gui {
    private static final Identifier HOTBAR_SPRITE = Identifier.withDefaultNamespace("hud/hotbar");
    private final Minecraft minecraft;
    public int leftHeight;
    public int rightHeight;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Font getFont() {
        return minecraft.font;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        leftHeight = 39;
        rightHeight = 39;
        if (!minecraft.options.hideGui && minecraft.player != null) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HOTBAR_SPRITE, graphics.guiWidth() / 2 - 91, graphics.guiHeight() - 22, 182, 22);
        }
    }
}
