/*
 * A single-stack item that opens a nine-slot menu over contents stored on the stack. Right-click
 * and openFromInventory first locate the casket's inventory slot. openMenu then re-checks the item
 * in that slot, gates on an advancement, and copies the CONTAINER component into a fresh
 * ExpandedContainer. Finally it opens a PicnicCasketMenu bound to that exact stack and slot, which
 * the menu later uses to save contents and to notice when the casket has moved.
 */
package com.allara.starving.item.custom;

import com.allara.starving.menu.PicnicCasketMenu;
import com.allara.starving.util.ModAdvancements;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;

/**
 * 野餐篮 — 九格扩展容器。
 * 箱内物品最大堆叠 99，箱内物品在箱外恢复原版上限，
 * 并禁止被放入任何容器类物品。
 */
public class PicnicCasketItem extends Item {

    public PicnicCasketItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    /**
     * Because this returns false, the menu's casket slots also reject caskets, so a casket cannot
     * be placed inside one.
     */
    @Override
    public boolean canFitInsideContainerItems() {
        return false;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server opens the menu; both sides still return SUCCESS.
        if (player instanceof ServerPlayer serverPlayer) {
            // 主手用当前选中的热栏槽位，副手用副手槽位
            int slot = hand == InteractionHand.MAIN_HAND
                    ? serverPlayer.getInventory().getSelectedSlot()
                    : Inventory.SLOT_OFFHAND;
            openMenu(serverPlayer, slot);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * 按物品类型在背包中定位野餐篮并打开。
     */
    public static void openFromInventory(ServerPlayer player) {
        var inventory = player.getInventory();
        // The main inventory slots are scanned in order and the first casket found wins. The
        // offhand is only tried when none of them holds one.
        for (int slot = 0; slot < Inventory.INVENTORY_SIZE; slot++) {
            if (inventory.getItem(slot).getItem() instanceof PicnicCasketItem) {
                openMenu(player, slot);
                return;
            }
        }
        if (inventory.getItem(Inventory.SLOT_OFFHAND).getItem() instanceof PicnicCasketItem) {
            openMenu(player, Inventory.SLOT_OFFHAND);
        }
    }

    public static void openMenu(ServerPlayer player, int inventorySlot) {
        ItemStack stack = player.getInventory().getItem(inventorySlot);
        if (!(stack.getItem() instanceof PicnicCasketItem)) {
            return;
        }

        // 进度门禁 — 未完成进度时提示并拒绝打开
        if (!ModAdvancements.isDone(player, ModAdvancements.GIRL_WHO_LOST_HER_LOVED_ONES)) {
            // The true flag shows the locked message as an action-bar overlay rather than in chat.
            player.sendSystemMessage(
                    Component.translatable("message.starving.picnic_casket.locked"), true);
            return;
        }

        // 从物品数据恢复容器内容
        PicnicCasketMenu.ExpandedContainer container = new PicnicCasketMenu.ExpandedContainer();
        // A stack without a CONTAINER component is an empty casket, and the new container already
        // starts with nine empty slots.
        ItemContainerContents contents = stack.get(DataComponents.CONTAINER);
        if (contents != null) {
            contents.copyInto(container.getItems());
        }

        // The factory captures the live stack and its slot, so the menu writes into that same
        // ItemStack and can detect when it leaves the slot.
        player.openMenu(new SimpleMenuProvider(
                (containerId, playerInventory, p) ->
                        new PicnicCasketMenu(containerId, playerInventory, container, stack, inventorySlot),
                Component.literal("野餐篮")
        ));
    }
}
