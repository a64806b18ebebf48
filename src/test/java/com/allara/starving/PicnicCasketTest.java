/*
 * Checks a casket item that opens a container menu when used, but only after a given advancement
 * is awarded. Its own slots hold stacks of up to 99, while the player's slots stay at 64.
 * Oversized stacks carry a non-default MAX_STACK_SIZE component as a marker. That marker must not
 * survive on anything that leaves the casket: closing, the cursor, tossing or death. Closing
 * writes the contents back into the casket stack's CONTAINER component. The tests also cover
 * moving the casket while its menu is open, refusing a casket inside a casket, and opening it by
 * key.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.item.ModItems;
import com.allara.starving.menu.PicnicCasketMenu;
import com.allara.starving.util.ModAdvancements;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PicnicCasketTest {
    private final TestGame game = new TestGame();
    /**
     * The player, their inventory and a single casket stack are shared by every helper in a test.
     */
    private final ServerPlayer player = game.player;
    private final Inventory inventory = player.getInventory();
    /**
     * This very stack object is put into the inventory. Reading its CONTAINER component after
     * closing therefore shows what the menu wrote back.
     */
    private final ItemStack casket = new ItemStack(ModItems.PICNIC_CASKET.get());

    /**
     * Uses whatever is in the selected hotbar slot. Returns null when no casket menu opened, for
     * example while the casket is still locked.
     */
    private PicnicCasketMenu use() {
        player.gameMode.useItem(player, game.level, inventory.getItem(inventory.getSelectedSlot()), InteractionHand.MAIN_HAND);
        return player.containerMenu instanceof PicnicCasketMenu menu ? menu : null;
    }

    /**
     * Relies on the selected slot being 0, where the casket is placed.
     */
    private PicnicCasketMenu open() {
        inventory.setItem(0, casket);
        game.award(ModAdvancements.GIRL_WHO_LOST_HER_LOVED_ONES);
        return use();
    }

    /**
     * Builds stone with the same oversized marker the casket applies, to stand for a 99 stack
     * taken from it.
     */
    private static ItemStack stone(int count) {
        ItemStack stack = new ItemStack(Items.STONE, count);
        stack.set(DataComponents.MAX_STACK_SIZE, 99);
        return stack;
    }

    /**
     * True only when MAX_STACK_SIZE differs from the item's default, which is how a stack still
     * carrying the marker is spotted.
     */
    private static boolean marked(ItemStack stack) {
        return stack.hasNonDefault(DataComponents.MAX_STACK_SIZE);
    }

    /**
     * Item entities within 4 blocks of the player, used to see what was dropped.
     */
    private List<ItemStack> drops() {
        return game.level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(4)).stream()
                .map(ItemEntity::getItem).toList();
    }

    @Test
    void useOpensNineSlotsOf99OnlyAfterTheAdvancementAndClosingSavesThem() {
        inventory.setItem(0, casket);
        inventory.setItem(9, new ItemStack(Items.STONE, 64));
        inventory.setItem(10, new ItemStack(Items.STONE, 64));
        assertNull(use());
        assertEquals("message.starving.picnic_casket.locked", ((MutableComponent) player.systemMessages.getLast()).getKey());

        game.award(ModAdvancements.GIRL_WHO_LOST_HER_LOVED_ONES);
        PicnicCasketMenu menu = use();
        // The menu holds the casket slots followed by the whole player inventory. Index 0 is
        // therefore the first casket slot.
        assertEquals(PicnicCasketMenu.CONTAINER_SIZE + Inventory.INVENTORY_SIZE, menu.slots.size());
        // Quick-moving two stacks of 64 (128 in all) fills casket slot 0 to 99 and puts the
        // remaining 29 in slot 1.
        menu.clicked(9, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(10, 0, ClickType.QUICK_MOVE, player);
        assertEquals(99, menu.getSlot(0).getItem().getCount());
        assertEquals(29, menu.getSlot(1).getItem().getCount());

        // Picking up a 99 stack puts only 64 on the cursor and leaves 99 - 64 = 35 in the slot.
        menu.clicked(0, 0, ClickType.PICKUP, player);
        assertEquals(64, menu.getCarried().getCount());
        assertEquals(35, menu.getSlot(0).getItem().getCount());
        // The carried 64 is put down in the inventory and the 29 is quick-moved back. No inventory
        // stack may exceed 64 afterwards.
        menu.clicked(9, 0, ClickType.PICKUP, player);
        menu.clicked(1, 0, ClickType.QUICK_MOVE, player);
        assertTrue(IntStream.range(0, Inventory.INVENTORY_SIZE).allMatch(i -> inventory.getItem(i).getCount() <= 64));

        player.closeContainer();
        assertEquals(35, casket.get(DataComponents.CONTAINER).items().getFirst().getCount());
        // No inventory stack may keep the marker after closing.
        assertTrue(IntStream.range(0, Inventory.INVENTORY_SIZE).noneMatch(i -> marked(inventory.getItem(i))));

        // Reopening marks the stored stacks again.
        menu = use();
        assertTrue(marked(menu.getSlot(0).getItem()));
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        player.closeContainer();
        // Once the casket is emptied, closing removes the CONTAINER component altogether instead
        // of storing empty contents.
        assertNull(casket.get(DataComponents.CONTAINER));
    }

    @Test
    void aCasketPickedUpWhileOpenCarriesWhatWasTakenOutAndPutIn() {
        casket.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.APPLE))));
        inventory.setItem(9, new ItemStack(Items.BONE));
        PicnicCasketMenu menu = open();
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(9, 0, ClickType.QUICK_MOVE, player);
        // Picks up the casket stack itself while its menu is open, which must make the menu
        // invalid.
        menu.clicked(PicnicCasketMenu.CONTAINER_SIZE + 27, 0, ClickType.PICKUP, player);
        assertFalse(menu.stillValid(player));
        player.closeContainer();
        // The casket is found wherever it now sits. Its contents must reflect both moves: the
        // apple taken out and the bone put in.
        ItemStack moved = IntStream.range(0, Inventory.INVENTORY_SIZE).mapToObj(inventory::getItem)
                .filter(stack -> stack.is(ModItems.PICNIC_CASKET.get())).findFirst().orElseThrow();
        assertEquals(List.of(Items.BONE), moved.get(DataComponents.CONTAINER).items().stream()
                .filter(stack -> !stack.isEmpty()).map(ItemStack::getItem).toList());
    }

    @Test
    void theKeyOpensTheFirstCasketInTheInventoryOnTheServersNextTick() {
        game.award(ModAdvancements.GIRL_WHO_LOST_HER_LOVED_ONES);
        casket.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.APPLE))));
        // The stone in slot 0 and the second casket in slot 20 check that the key picks the first
        // casket, in slot 3, and no other stack.
        inventory.setItem(0, new ItemStack(Items.STONE));
        inventory.setItem(3, casket);
        inventory.setItem(20, new ItemStack(ModItems.PICNIC_CASKET.get()));
        Minecraft.getInstance().getWindow().setKey(GLFW.GLFW_KEY_TAB, true);
        Minecraft.getInstance().getWindow().setKey(GLFW.GLFW_KEY_TAB, false);
        game.tick(1);
        // The key press is handled on the client first. The first tick leaves the player's own
        // inventory menu open, and the menu opens on the following server tick.
        assertSame(player.inventoryMenu, player.containerMenu);
        game.tick(1);
        PicnicCasketMenu menu = assertInstanceOf(PicnicCasketMenu.class, player.containerMenu);
        assertTrue(menu.getSlot(0).getItem().is(Items.APPLE));
    }

    @Test
    void aCasketCannotGoInsideACasket() {
        inventory.setItem(9, new ItemStack(ModItems.PICNIC_CASKET.get()));
        PicnicCasketMenu menu = open();
        // A casket quick-moved from slot 9 must not land in the casket.
        menu.clicked(9, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(9, 0, ClickType.PICKUP, player);
        // Clicking casket slot 0 while carrying a casket leaves it on the cursor.
        menu.clicked(0, 0, ClickType.PICKUP, player);
        assertTrue(menu.getCarried().is(ModItems.PICNIC_CASKET.get()));
        assertTrue(IntStream.range(0, PicnicCasketMenu.CONTAINER_SIZE).allMatch(i -> menu.getSlot(i).getItem().isEmpty()));
    }

    @Test
    void aCarriedOrTossed99StackIsCutBackAndItsExcessPutBackOrDropped() {
        PicnicCasketMenu menu = open();
        // A marked 99 stack on the cursor at close is split. 64 goes unmarked into the first free
        // inventory slot (slot 1, since slot 0 holds the casket) and the other 35 goes into the
        // casket.
        menu.setCarried(stone(99));
        player.closeContainer();
        assertEquals(35, casket.get(DataComponents.CONTAINER).items().getFirst().getCount());
        assertEquals(64, inventory.getItem(1).getCount());
        assertFalse(marked(inventory.getItem(1)));

        menu = use();
        // Fills every casket slot to 99 except the last, left at 90 with room for 9.
        for (int i = 0; i < PicnicCasketMenu.CONTAINER_SIZE; i++) menu.getSlot(i).set(stone(i == 8 ? 90 : 99));
        menu.setCarried(stone(99));
        // Tossing a carried 99 stack outside the window first tops up the last slot with 9. The
        // remaining 90 is dropped as unmarked stacks of 64 and 26.
        menu.clicked(AbstractContainerMenu.SLOT_CLICKED_OUTSIDE, 0, ClickType.PICKUP, player);
        assertEquals(99, menu.getSlot(8).getItem().getCount());
        assertEquals(List.of(26, 64), drops().stream().map(ItemStack::getCount).sorted().toList());
        assertTrue(drops().stream().noneMatch(PicnicCasketTest::marked));
    }

    @Test
    void deathWithTheCasketOpenStripsTheMarkers() {
        inventory.setItem(9, new ItemStack(Items.STONE, 10));
        PicnicCasketMenu menu = open();
        assertTrue(marked(inventory.getItem(9)));
        menu.setCarried(stone(99));
        // Damage of 1000 is enough to kill the player with the casket open.
        player.hurtServer(game.level, player.damageSources().generic(), 1000);
        assertFalse(marked(inventory.getItem(9)));
        assertFalse(marked(menu.getCarried()));
        // The carried 99 is cut to 64 and the other 35 is dropped, both without the marker, as is
        // the marked stack in inventory slot 9.
        assertEquals(64, menu.getCarried().getCount());
        assertEquals(35, drops().getFirst().getCount());
        assertFalse(marked(drops().getFirst()));
    }
}
