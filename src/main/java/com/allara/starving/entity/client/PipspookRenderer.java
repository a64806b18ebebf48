/*
 * Renders the pipspook with a full-bright body and attaches PipspookQuestLayer, which draws a
 * quest bubble above it. Each frame, extractRenderState reads the local player's quest attachment.
 * Only when that quest targets this very pipspook does it fill the state with the needed item and
 * its resolved atlas sprite, plus an advancement frame sprite during the challenge phase. The
 * layer draws from those fields alone and skips the bubble whenever questSprite is left null.
 */
package com.allara.starving.entity.client;

import com.allara.starving.attachment.ModAttachments;
import com.allara.starving.attachment.PipspookQuestAttachment;
import com.allara.starving.entity.custom.PipspookEntity;

import net.minecraft.advancements.AdvancementType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.advancements.AdvancementWidgetType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class PipspookRenderer extends MobRenderer<PipspookEntity, PipspookRenderState, PipspookModel> {

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("starving", "textures/entity/pipspook.png");

    /** Reused per-frame to resolve item icon sprites. */
    private final ItemStackRenderState iconResolverState = new ItemStackRenderState();

    public PipspookRenderer(EntityRendererProvider.Context context) {
        super(context, new PipspookModel(context.bakeLayer(PipspookModel.LAYER_LOCATION)), 0.4f);
        // The layer takes this renderer as its parent and is drawn with the body each frame.
        addLayer(new PipspookQuestLayer(this));
    }

    @Override
    public Identifier getTextureLocation(PipspookRenderState state) {
        return TEXTURE;
    }

    /**
     * Draws the visible body with the emissive {@code eyes} render type.
     */
    @Override
    @Nullable
    protected RenderType getRenderType(PipspookRenderState state, boolean isBodyVisible,
                                       boolean forceTransparent, boolean appearGlowing) {

        Identifier texture = getTextureLocation(state);
        // Forced transparency wins first. A visible body then uses the eyes type so it ignores
        // world light, and a hidden, non-glowing body returns null and is not drawn.
        if (forceTransparent) {
            return RenderTypes.entityTranslucentCullItemTarget(texture);
        } else if (isBodyVisible) {
            return RenderTypes.eyes(texture);
        } else {
            return appearGlowing ? RenderTypes.outline(texture) : null;
        }
    }

    @Override
    public PipspookRenderState createRenderState() {
        return new PipspookRenderState();
    }

    @Override
    public void extractRenderState(PipspookEntity entity, PipspookRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);

        // Clears the quest fields first, since the state object can be reused and would otherwise
        // keep an icon from an earlier entity or frame.
        state.questItem           = ItemStack.EMPTY;
        state.questSprite         = null;
        state.questFrameSprite    = null;

        Minecraft mc = Minecraft.getInstance();
        // With no player or no connection there is no quest data to read, so the pipspook draws no
        // bubble.
        if (mc.player == null || mc.getConnection() == null) return;

        PipspookQuestAttachment quest = mc.player.getData(ModAttachments.PIPSPOOK_QUEST.get());
        // The quest lives on the local player and names one pipspook by UUID, so every other
        // pipspook keeps the cleared fields.
        if (quest.isNoQuest() || !quest.getPipspookUuid().equals(entity.getUUID())) return;

        if (quest.isChallengePhase()) {
            ItemStack advancementIcon = quest.getChallengeIcon();
            AdvancementType frameType;
            try {
                // An unknown frame type string makes valueOf throw, and the frame falls back to
                // the challenge style.
                frameType = AdvancementType.valueOf(quest.getChallengeFrameType());
            } catch (IllegalArgumentException e) {
                frameType = AdvancementType.CHALLENGE;
            }

            // With an empty icon no sprite is set, so the frame is skipped too and the layer draws
            // nothing.
            if (!advancementIcon.isEmpty()) {
                state.questItem = advancementIcon;
                state.questSprite = resolveItemSprite(mc, entity, advancementIcon);
                state.questFrameSprite = resolveFrameSprite(mc, frameType);
            }
        } else if (quest.isCollectPhase()) {
            // Normal quest mode: show the item the player needs to bring.
            ItemStack icon = quest.getCurrentRequiredItem();
            if (!icon.isEmpty()) {
                state.questItem = icon;
                state.questSprite = resolveItemSprite(mc, entity, icon);
            }
        }
    }

    /** Resolves an item stack to an atlas sprite via the item model resolver. */
    @Nullable
    private TextureAtlasSprite resolveItemSprite(Minecraft mc, PipspookEntity entity, ItemStack stack) {
        // The resolver state is shared across calls and must be cleared before each update.
        iconResolverState.clear();
        mc.getItemModelResolver().updateForNonLiving(iconResolverState, stack,
                ItemDisplayContext.GROUND, entity);
        // The sprite comes from the item's particle material, chosen with the entity's random
        // source, rather than from a full item render.
        return iconResolverState.pickParticleMaterial(entity.getRandom()).sprite();
    }

    /**
     * Returns the atlas sprite for the achievement frame GUI texture matching the given type.
     */
    @Nullable
    private TextureAtlasSprite resolveFrameSprite(Minecraft mc, AdvancementType type) {
        // Uses the obtained-style frame for the advancement type, and getAtlasOrThrow throws if
        // the GUI atlas is not loaded.
        Identifier frameSpriteId = AdvancementWidgetType.OBTAINED.frameSprite(type);
        return mc.getAtlasManager().getAtlasOrThrow(AtlasIds.GUI).getSprite(frameSpriteId);
    }
}
