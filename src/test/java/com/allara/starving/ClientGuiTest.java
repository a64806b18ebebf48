/*
 * Drives the client through TestGame ticks, then reads back what the last frame recorded in the
 * game renderer's GUI graphics: the sprites, texts, fills and blits it drew, plus the passes of
 * one post chain. Each case sets server-side or client state (sanity, game mode, a config flag, an
 * open menu, held keys), ticks so the client sees it, then checks the recorded draw calls.
 * Minecraft.getInstance() returns one client for every case, so options and config flags changed
 * here are put back before the assertions run.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.attribute.ModAttributes;
import com.allara.starving.item.ModItems;
import com.allara.starving.menu.client.PicnicCasketScreen;
import com.allara.starving.util.ModAdvancements;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The client's GUI each tick: the sanity HUD and desaturation, the enchanting ripple, the casket screen. */
class ClientGuiTest {
    private final TestGame game = new TestGame();
    private final Minecraft mc = Minecraft.getInstance();

    private GuiGraphicsExtractor frame() {
        return mc.gameRenderer.guiGraphics;
    }

    /**
     * Keeps only sprites in the starving namespace and strips the namespace, so vanilla HUD
     * sprites don't count and results compare as plain paths such as sanity_full.
     */
    private List<String> sanitySprites() {
        return frame().sprites.stream().map(s -> s.sprite()).filter(id -> id.getNamespace().equals("starving")).map(Identifier::getPath).toList();
    }

    @Test
    void theBarShowsTheSpriteForItsShareAndTheNumberRoundedUp() {
        // Map.of gives no iteration order, so each entry sets its own sanity and ticks once rather
        // than building on the previous entry. The pairs pin the bucket edges: 149.2 still reads
        // full while 148.5 drops to three quarters, and 0.2 still shows a quarter.
        Map.of(150.0, "sanity_full", 149.2, "sanity_full", 148.5, "sanity_three_quarters", 60.0, "sanity_half", 0.2, "sanity_quarter")
                .forEach((value, sprite) -> {
                    game.setSanity(value);
                    game.tick(1);
                    double shown = mc.player.getAttributeValue(ModAttributes.SANITY);
                    // A fractional value makes the rounding check meaningful: for 149.2, ceil
                    // gives 150 where an int cast would give 149.
                    assertTrue(shown != Math.floor(shown));
                    assertEquals(sprite, sanitySprites().getFirst());
                    assertEquals(String.valueOf((int) Math.ceil(shown)), frame().texts.getLast().text());
                });
        game.level.setDayTime(18000);
        game.setSanity(0);
        game.tick(1);
        assertEquals("sanity_empty", sanitySprites().getFirst());
        assertEquals("0", frame().texts.getLast().text());
    }

    @Test
    void aDropShowsTheDownArrowAndNothingShowsWithTheGuiHiddenOrInCreative() {
        game.setSanity(150);
        game.tick(1);
        game.setSanity(100);
        game.tick(1);
        // The 150 then 100 ticks give the HUD an earlier value to compare with, so a fall shows
        // the down arrow and never the up arrow.
        assertTrue(sanitySprites().contains("sanity_down") && !sanitySprites().contains("sanity_up"));

        mc.options.hideGui = true;
        game.tick(1);
        // hideGui is restored before asserting so a failure can't leave the shared client with its
        // GUI hidden; the frame read is still the one drawn while it was set.
        mc.options.hideGui = false;
        assertTrue(sanitySprites().isEmpty() && frame().texts.isEmpty());
        // The GUI is visible again here, so only the game mode can hide the bar and its label.
        game.player.setGameMode(GameType.CREATIVE);
        game.tick(1);
        assertTrue(sanitySprites().isEmpty() && frame().texts.isEmpty());
    }

    @Test
    void desaturationRunsBelow160WhileTheConfigAllowsIt() {
        PostChain chain = mc.getShaderManager().getPostChain(Identifier.fromNamespaceAndPath("starving", "sanity_saturation"),
                LevelTargetBundle.MAIN_TARGETS);
        // processed records each target the chain ran on, so comparing its size before and after a
        // tick shows whether the pass ran.
        int before = chain.processed.size();
        game.setSanity(160);
        game.tick(1);
        assertEquals(before, chain.processed.size());
        game.setSanity(159);
        game.tick(1);
        // 160 is the edge: exactly 160 adds no pass, 159 adds one pass on the main render target.
        assertEquals(List.of(mc.getMainRenderTarget()), chain.processed.subList(before, chain.processed.size()));

        ClientConfig.LOW_SAN_VISUAL_EFFECTS.set(false);
        game.tick(1);
        ClientConfig.LOW_SAN_VISUAL_EFFECTS.set(true);
        // With the config off, the extra tick adds nothing, so the count stays at before + 1 from
        // the 159 tick.
        assertEquals(before + 1, chain.processed.size());
    }

    @Test
    void theFuelSlotTakesEnchantingFuelsAndTheScreenRipplesForNightmareFuelOrAMoonShard() throws InterruptedException {
        EnchantmentMenu menu = new EnchantmentMenu(1, game.player.getInventory());
        // The provider returns this same menu, so the test works on the very slots the screen
        // shows.
        game.player.openMenu(new SimpleMenuProvider((id, inventory, player) -> menu, Component.empty()));
        assertTrue(putFuel(menu, ModItems.NIGHTMARE_FUEL.get()));
        // Nightmare fuel is accepted with nothing in the item slot, yet no dark ripple is drawn
        // then.
        assertTrue(ripple(0).isEmpty());
        assertInstanceOf(EnchantmentScreen.class, mc.screen);
        // With a sword to enchant, lapis fits without a ripple, coal is refused, and the two named
        // fuels ripple: black fills for nightmare fuel, white (0xFFFFFF) for the moon shard.
        menu.getSlot(0).set(new ItemStack(Items.DIAMOND_SWORD));
        assertTrue(putFuel(menu, Items.LAPIS_LAZULI));
        assertTrue(ripple(0).isEmpty());
        assertFalse(putFuel(menu, Items.COAL));

        assertTrue(putFuel(menu, ModItems.NIGHTMARE_FUEL.get()));
        List<GuiGraphicsExtractor.Fill> dark = ripple(0);
        assertTrue(!dark.isEmpty() && dark.stream().allMatch(f -> (f.colorTop() & 0xFFFFFF) == 0));
        assertTrue(putFuel(menu, ModItems.MOON_SHARD.get()));
        assertFalse(ripple(0xFFFFFF).isEmpty());
    }

    /** Empties the fuel slot, then clicks the item into it as a player would; true if the slot took it. */
    private boolean putFuel(EnchantmentMenu menu, Item item) {
        // Emptying first keeps a leftover stack from merging with or blocking the new one, so the
        // final check sees only this item.
        menu.getSlot(1).set(ItemStack.EMPTY);
        menu.setCarried(new ItemStack(item));
        // Button 0 with PICKUP is a left click; a refused item stays carried and the slot stays
        // empty, so the method returns false.
        menu.clicked(1, 0, ClickType.PICKUP, game.player);
        return menu.getSlot(1).getItem().is(item);
    }

    /** Ticks up to four frames 50 ms apart until one draws ripple fills (transparent inner end) of this colour. */
    private List<GuiGraphicsExtractor.Fill> ripple(int rgb) throws InterruptedException {
        List<GuiGraphicsExtractor.Fill> fills = List.of();
        for (int i = 0; i < 4 && fills.isEmpty(); i++) {
            Thread.sleep(50);
            game.tick(1);
            // rgb has no alpha byte, so equality with colorBottom holds only for a fully
            // transparent end of that colour.
            fills = frame().fills.stream().filter(f -> f.colorBottom() == rgb).toList();
        }
        return fills;
    }

    @Test
    void theCasketScreenDrawsAtHalfAlphaAndKeepsMovementKeysLiveUntilClosed() {
        game.award(ModAdvancements.GIRL_WHO_LOST_HER_LOVED_ONES);
        game.player.getInventory().setItem(0, new ItemStack(ModItems.PICNIC_CASKET.get()));
        mc.getWindow().setKey(GLFW.GLFW_KEY_W, true);
        mc.getWindow().setKey(GLFW.GLFW_KEY_TAB, true);
        mc.getWindow().setKey(GLFW.GLFW_KEY_TAB, false);
        // With the advancement awarded and the casket in slot 0, a Tab press and release opens the
        // casket screen over these two ticks while W stays held.
        game.tick(2);
        PicnicCasketScreen screen = assertInstanceOf(PicnicCasketScreen.class, mc.screen);
        // Movement keys keep working under the screen: W held from before and Space pressed now
        // both read as down.
        assertTrue(mc.options.keyUp.isDown());
        mc.getWindow().setKey(GLFW.GLFW_KEY_SPACE, true);
        assertTrue(mc.options.keyJump.isDown());
        mc.getWindow().setKey(GLFW.GLFW_KEY_SPACE, false);
        mc.getWindow().setKey(GLFW.GLFW_KEY_W, false);
        assertEquals(KeyConflictContext.UNIVERSAL, mc.options.keySprint.getKeyConflictContext());
        List<GuiGraphicsExtractor.Blit> blits = frame().blits;
        // Two blits from the 54-slot chest texture at v 0 and 126, both at alpha 128 and centred
        // for a 176-wide panel: on a width of 480, x is (480 - 176) / 2 = 152.
        assertEquals(List.of(0.0F, 126.0F), blits.stream().map(GuiGraphicsExtractor.Blit::v).toList());
        assertTrue(blits.stream().allMatch(b -> b.texture().getPath().equals("textures/gui/container/generic_54.png")
                && ARGB.alpha(b.color()) == 128 && b.x() == (screen.width - 176) / 2));

        // Closing on the server and ticking once lets the client drop the screen and put sprint
        // back to IN_GAME.
        game.player.closeContainer();
        game.tick(1);
        assertNull(mc.screen);
        assertEquals(KeyConflictContext.IN_GAME, mc.options.keySprint.getKeyConflictContext());
    }
}
