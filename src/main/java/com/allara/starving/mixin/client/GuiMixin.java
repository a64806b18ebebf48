/*
 * Adds a sanity indicator to the HUD at the end of vanilla render-state extraction. It shows an
 * icon whose sprite tracks the fill fraction, an optional down or up trend arrow, and the
 * rounded-up value in small text beneath. onExtractRenderState reads the player's sanity and
 * compares it with the previous frame to update the static trend fields. It then places the
 * indicator left of the hotbar and passes everything to drawSanityBar. The trend fields are
 * static, so they persist across frames and Gui instances.
 */
package com.allara.starving.mixin.client;

import com.allara.starving.attribute.ModAttributes;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiMixin {
    @Shadow
    @Final
    private Minecraft minecraft;

    /**
     * Only read, to place the icon relative to the current left-side HUD height.
     */
    @Shadow
    public int leftHeight;

    // Sanity HUD sprites: fill level plus down/up trend arrows.
    private static final Identifier SANITY_FULL_SPRITE = Identifier.fromNamespaceAndPath("starving", "sanity_full");
    private static final Identifier SANITY_THREE_QUARTERS_SPRITE = Identifier.fromNamespaceAndPath("starving", "sanity_three_quarters");
    private static final Identifier SANITY_HALF_SPRITE = Identifier.fromNamespaceAndPath("starving", "sanity_half");
    private static final Identifier SANITY_QUARTER_SPRITE = Identifier.fromNamespaceAndPath("starving", "sanity_quarter");
    private static final Identifier SANITY_EMPTY_SPRITE = Identifier.fromNamespaceAndPath("starving", "sanity_empty");
    private static final Identifier SANITY_DOWN_SPRITE = Identifier.fromNamespaceAndPath("starving", "sanity_down");
    private static final Identifier SANITY_UP_SPRITE = Identifier.fromNamespaceAndPath("starving", "sanity_up");

    private static final int ICON_SIZE = 16;
    private static final int TEXT_OFFSET = 4;

    /**
     * The last sampled sanity; -1 means no sample yet, so the first frame never starts an arrow.
     */
    private static double previousSanity = -1;
    private static boolean isSanityDecreasing = false;
    private static boolean isSanityIncreasing = false;
    private static long lastDecreaseTimeMs = 0;
    private static long lastIncreaseTimeMs = 0;
    /**
     * An arrow stays for this long after the last change in its direction, and clears on a later
     * frame that shows no such change.
     */
    private static final long ARROW_HOLD_MS = 1500L;
    private static final float TEXT_SCALE = 0.75f;

    private void drawSanityBar(Gui gui, GuiGraphicsExtractor graphics, int x, int y, int current, int max,
                               boolean isDecreasing, boolean isIncreasing) {
        // Draw on a new stratum, above the vanilla HUD.
        graphics.nextStratum();

        // Example: 30 of 200 gives 0.15, the quarter sprite, and only 0 or less gives the empty
        // one. Because the caller rounds up, any positive sanity shows at least the quarter
        // sprite.
        float percentage = (float) current / max;
        Identifier sanitySprite;
        if (percentage >= 0.75f) {
            sanitySprite = SANITY_FULL_SPRITE;
        } else if (percentage >= 0.5f) {
            sanitySprite = SANITY_THREE_QUARTERS_SPRITE;
        } else if (percentage >= 0.25f) {
            sanitySprite = SANITY_HALF_SPRITE;
        } else if (percentage > 0.0f) {
            sanitySprite = SANITY_QUARTER_SPRITE;
        } else {
            sanitySprite = SANITY_EMPTY_SPRITE;
        }

        graphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                sanitySprite,
                x,
                y,
                ICON_SIZE,
                ICON_SIZE
        );

        // Both arrows share one spot; the caller's flag logic keeps at most one of them true.
        if (isDecreasing) {
            graphics.blitSprite(
                    RenderPipelines.GUI_TEXTURED,
                    SANITY_DOWN_SPRITE,
                    x + 1,
                    y,
                    ICON_SIZE,
                    ICON_SIZE
            );
        }

        if (isIncreasing) {
            graphics.blitSprite(
                    RenderPipelines.GUI_TEXTURED,
                    SANITY_UP_SPRITE,
                    x + 1,
                    y,
                    ICON_SIZE,
                    ICON_SIZE
            );
        }

        String text = String.valueOf(current);
        // Width is measured at full size and multiplied by the scale, so the small text can be
        // centred under the 16-pixel icon.
        int textWidth = (int) (gui.getFont().width(text) * TEXT_SCALE);
        int textX = x + (ICON_SIZE - textWidth) / 2;
        int textY = y + ICON_SIZE + 2;

        graphics.pose().pushMatrix();
        graphics.pose().scale(TEXT_SCALE, TEXT_SCALE);
        // Coordinates are divided by the scale because the pose is scaled. For example, textX 60
        // becomes 80, which the 0.75 scale maps back to 60.
        graphics.textWithBackdrop(
                gui.getFont(),
                Component.literal(text),
                (int) (textX / TEXT_SCALE),
                (int) (textY / TEXT_SCALE),
                gui.getFont().width(text),
                ARGB.white(255)
        );
        // Popping restores the pose, so HUD drawing after this is unscaled.
        graphics.pose().popMatrix();
    }

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void onExtractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        if (minecraft.options.hideGui) {
            return;
        }

        if (minecraft.player == null || minecraft.gui == null) {
            return;
        }

        // Hidden for players with instabuild (creative) and for spectators.
        if (minecraft.player.getAbilities().instabuild || minecraft.player.isSpectator()) {
            return;
        }

        Holder<Attribute> sanityHolder = ModAttributes.SANITY;
        double sanity = minecraft.player.getAttributeValue(sanityHolder);
        Attribute sanityAttribute = sanityHolder.value();
        // The maximum falls back to 100 when the attribute is not a RangedAttribute.
        double maxSanity = sanityAttribute instanceof RangedAttribute rangedAttribute
                ? rangedAttribute.getMaxValue()
                : 100.0;

        // Rounded up, so 149.2 shows as 150 and a small positive value never shows 0.
        int currentSanity = Mth.ceil(sanity);
        // xLeft is 91 pixels left of the screen centre; the icon's x ends up at xLeft − 16 − 4 + 3
        // = xLeft − 17.
        int xLeft = graphics.guiWidth() / 2 - 91;
        int yPosition = graphics.guiHeight() - this.leftHeight;

        boolean hasOffhandItem = !minecraft.player.getOffhandItem().isEmpty();
        // The offhand is on the side opposite the main arm. With an item in a left offhand, the
        // icon moves up 25 pixels.
        boolean offhandOnLeft = minecraft.player.getMainArm().getOpposite() == HumanoidArm.LEFT;
        int offhandOffset = hasOffhandItem && offhandOnLeft ? 25 : 0;

        long now = Util.getMillis();
        // A drop starts or refreshes the down arrow and clears the up arrow. Otherwise the down
        // arrow clears once ARROW_HOLD_MS has passed since the last drop.
        if (previousSanity >= 0 && sanity < previousSanity) {
            isSanityDecreasing = true;
            lastDecreaseTimeMs = now;
            isSanityIncreasing = false;
        } else if (isSanityDecreasing && now - lastDecreaseTimeMs >= ARROW_HOLD_MS) {
            isSanityDecreasing = false;
        }
        // The rise check runs after the drop check and clears the down flag when it fires, so both
        // flags are never left true together.
        if (previousSanity >= 0 && sanity > previousSanity) {
            isSanityIncreasing = true;
            lastIncreaseTimeMs = now;
            isSanityDecreasing = false;
        } else if (isSanityIncreasing && now - lastIncreaseTimeMs >= ARROW_HOLD_MS) {
            isSanityIncreasing = false;
        }
        previousSanity = sanity;

        // Left of the hotbar; shifted up when the offhand slot is shown on the left.
        drawSanityBar((Gui) (Object) this, graphics, xLeft - ICON_SIZE - TEXT_OFFSET + 3, yPosition + 24 - offhandOffset, currentSanity, (int) maxSanity, isSanityDecreasing, isSanityIncreasing);
    }
}
