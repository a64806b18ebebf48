/*
 * A one-row, nine-slot menu over a casket's contents that lets stackable, undamageable items stack
 * to 99 inside it. mark writes a 99 MAX_STACK_SIZE component onto stacks, unmark restores the
 * item's default, and player slots cap at that default. Whenever a stack leaves carrying too much,
 * the count above the default goes back into the casket slots or is dropped. That covers stacks
 * taken from a slot, left on the cursor at close, tossed, or held at death. Contents are saved to
 * the casket on every change and again on close.
 */
package com.allara.starving.menu;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.item.ItemTossEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class PicnicCasketMenu extends AbstractContainerMenu {
    /** 箱内格子数 */
    public static final int CONTAINER_SIZE = 9;
    /** 箱内物品最大堆叠 */
    public static final int EXPANDED_MAX_STACK_SIZE = 99;

    private static final int CONTAINER_ROWS = 1;

    /**
     * On the server this holds the casket's copied contents; client menus get a fresh empty one.
     */
    private final ExpandedContainer container;
    /**
     * Null on the client. When non-null it enables saving, inventory marking, the slot identity
     * check and cursor capping.
     */
    private final ItemStack casketStack;
    /** 野餐篮在玩家物品栏里的槽位 (0-8 热栏, 9-35 背包, 40 副手)，用于校验菜单是否仍有效 */
    private final int sourceSlot;
    /** 打开菜单的玩家，用于丢出放不下的多余物品 */
    private final Player menuPlayer;

    /**
     * 客户端构造函数 (由 MenuType 工厂调用)
     */
    public PicnicCasketMenu(int containerId, Inventory playerInventory) {
        // Client copy: with a null casket and slot -1, stillValid only checks the container and
        // nothing is saved.
        this(containerId, playerInventory, new ExpandedContainer(), null, -1);
    }

    /**
     * 服务端构造函数
     */
    public PicnicCasketMenu(int containerId, Inventory playerInventory,
                            ExpandedContainer container, ItemStack casketStack, int sourceSlot) {
        super(ModMenus.PICNIC_CASKET.get(), containerId);
        // Fails if the container has fewer than nine slots.
        checkContainerSize(container, CONTAINER_SIZE);
        this.container = container;
        this.casketStack = casketStack;
        this.sourceSlot = sourceSlot;
        this.menuPlayer = playerInventory.player;
        container.startOpen(this.menuPlayer);

        // 重新放入一遍，给已有物品加拓展上限标记
        for (int i = 0; i < CONTAINER_SIZE; i++) {
            // Contents restored through copyInto(getItems()) bypass setItem, so without this pass
            // they would keep their default limit.
            container.setItem(i, container.getItem(i));
        }
        // Every change is saved into the casket at once, so a casket moved out of its slot while
        // open carries the current contents.
        if (casketStack != null) container.addListener(changed -> saveContents(casketStack, container));

        // 箱内 1×9 槽位 — 可扩展物品上限 99，mayPlace 拒绝容器物品
        for (int row = 0; row < CONTAINER_ROWS; row++) {
            for (int col = 0; col < 9; col++) {
                // With one row, col + row * 9 gives container slots 0-8, which are also menu slots
                // 0-8. quickMoveStack and every overflow move rely on that range.
                addSlot(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        // Any item returning false is refused, including the casket itself.
                        return stack.getItem().canFitInsideContainerItems();
                    }

                    @Override
                    public int getMaxStackSize(ItemStack stack) {
                        // Example: bread reports 99 here, while a sword stays at 1 because
                        // damageable items are never expandable.
                        return PicnicCasketMenu.isExpandable(stack)
                                ? EXPANDED_MAX_STACK_SIZE
                                : stack.getMaxStackSize();
                    }

                    @Override
                    public void onTake(Player player, ItemStack stack) {
                        // Runs before super so the taken stack is trimmed first. Example: taking
                        // all 99 bread leaves 64 on the cursor and puts 35 back in the emptied
                        // slot.
                        PicnicCasketMenu.this.capTaken(this, stack);
                        super.onTake(player, stack);
                    }
                });
            }
        }

        // The hotbar sits 58 pixels below the first player row, which is three rows of 18 plus a
        // 4-pixel gap.
        int playerSlotY = 49;

        // 玩家物品栏 — 持有栈永远卡在原版上限，绝不暴露拓展上限
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // (row + 1) * 9 + col maps to inventory slots 9-35, and the hotbar loop adds 0-8,
                // making menu slots 9-44.
                addSlot(new Slot(playerInventory, col + (row + 1) * 9,
                        8 + col * 18, playerSlotY + row * 18) {
                    @Override
                    public int getMaxStackSize(ItemStack stack) {
                        // Uses the item's default limit, not the stack's component, so a marked
                        // stack cannot be filled past it here.
                        return PicnicCasketMenu.vanillaMax(stack);
                    }
                });
            }
        }

        // 快捷栏
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, playerSlotY + 58) {
                @Override
                public int getMaxStackSize(ItemStack stack) {
                    return PicnicCasketMenu.vanillaMax(stack);
                }
            });
        }

        // 进入时给已背着的可堆叠物加拓展上限标记
        if (casketStack != null) {
            // Marks main inventory slots and the offhand so stacks already carried report 99 when
            // moved into the casket; armor slots are left unmarked.
            for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
                mark(playerInventory.getItem(i));
            }
            mark(playerInventory.getItem(Inventory.SLOT_OFFHAND));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        if (!this.container.stillValid(player)) return false;
        if (this.casketStack == null) return true;
        // Compares identity, not equality: the menu closes once that exact stack is no longer in
        // the source slot.
        return sourceSlot >= 0 && player.getInventory().getItem(sourceSlot) == this.casketStack;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);
        if (slot == null || !slot.hasItem()) return result;
        ItemStack slotStack = slot.getItem();
        result = slotStack.copy();
        // Casket stacks go to player slots starting from the end, so the hotbar fills first.
        // Player stacks go into the casket front to back.
        if (slotIndex < CONTAINER_SIZE) {
            if (!this.moveItemStackTo(slotStack, CONTAINER_SIZE, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else {
            if (!this.moveItemStackTo(slotStack, 0, CONTAINER_SIZE, false)) {
                return ItemStack.EMPTY;
            }
        }
        // moveItemStackTo shrank slotStack in place, so empty means it all moved.
        if (slotStack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return result;
    }

    /** 把超上限的多余部分塞回箱内格子，塞不下的由调用方在 {@link #unmark} 之后丢地上 */
    boolean insertOverflow(ItemStack stack) {
        // Shrinks the given stack by whatever fits into slots 0-8, and the caller drops any
        // remainder.
        return this.moveItemStackTo(stack, 0, CONTAINER_SIZE, false);
    }

    @Override
    public void removed(Player player) {
        // 先处理光标上的拓展上限栈，再清理标签并保存内容
        if (this.casketStack != null) {
            // Must run before super.removed, which would otherwise hand the cursor stack back
            // still carrying the 99 mark.
            capCarriedOnClose(player);
        }
        super.removed(player);
        this.container.stopOpen(player);
        // Runs after super.removed, so a cursor stack it returned to the inventory is also
        // stripped.
        stripPlayerInventory(player.getInventory());
        if (this.casketStack != null) {
            saveContents(this.casketStack, this.container);
        }
    }

    /**
     * 收口鼠标上拿着的拓展上限栈 — 超额塞回箱内格子，塞不下丢到地上。
     */
    private void capCarriedOnClose(Player player) {
        ItemStack carried = this.getCarried();
        if (carried.isEmpty()) return;
        int natural = vanillaMax(carried);
        // Non-stackable or within-limit cursor stacks keep their count and only lose the mark.
        // Example: 80 bread becomes 64, with 16 moved into the casket or dropped.
        if (natural > 1 && carried.getCount() > natural) {
            ItemStack excess = carried.copyWithCount(carried.getCount() - natural);
            carried.setCount(natural);
            this.moveItemStackTo(excess, 0, CONTAINER_SIZE, false);
            if (!excess.isEmpty()) {
                unmark(excess);
                // Unmarked before dropping so the item on the ground has its default limit.
                player.drop(excess, false);
            }
        }
        // 标签始终清，鼠标上绝不留下拓展上限
        unmark(carried);
    }

    // ---------- 上限管理 ----------

    /** 物品默认的 MAX_STACK_SIZE */
    static int vanillaMax(ItemStack stack) {
        // Reads the item's own default, ignoring any per-stack override, and a missing value
        // counts as 1.
        return stack.getItem().components().getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    static boolean isExpandable(ItemStack stack) {
        return !stack.isEmpty() && !stack.has(DataComponents.MAX_DAMAGE) && vanillaMax(stack) > 1;
    }

    /**
     * Idempotent: sets 99 only on expandable stacks not already at 99.
     */
    static void mark(ItemStack stack) {
        if (isExpandable(stack)
                && stack.getOrDefault(DataComponents.MAX_STACK_SIZE, 1) != EXPANDED_MAX_STACK_SIZE) {
            stack.set(DataComponents.MAX_STACK_SIZE, EXPANDED_MAX_STACK_SIZE);
        }
    }

    static void unmark(ItemStack stack) {
        // Only touches stacks whose MAX_STACK_SIZE differs from the item default.
        if (stack.isEmpty() || !stack.hasNonDefault(DataComponents.MAX_STACK_SIZE)) return;
        int natural = vanillaMax(stack);
        // Stackable items get their default written back; otherwise the component is removed.
        if (natural > 1) {
            stack.set(DataComponents.MAX_STACK_SIZE, natural);
        } else {
            stack.remove(DataComponents.MAX_STACK_SIZE);
        }
    }

    /** 拿多了的超额部分放回来源槽位或箱内格子，放不下丢到地上 */
    private void capTaken(Slot source, ItemStack taken) {
        if (taken.isEmpty()) return;
        int natural = vanillaMax(taken);
        // Nothing to do for non-stackable items or counts within the default limit.
        if (natural <= 1 || taken.getCount() <= natural) return;
        ItemStack excess = taken.copyWithCount(taken.getCount() - natural);
        taken.setCount(natural);
        // If taking emptied the slot, the excess goes straight back there through the container,
        // which re-marks it. Otherwise it spreads over the casket slots and any remainder is
        // dropped at menuPlayer.
        if (source.getItem().isEmpty()) {
            source.set(excess);
        } else {
            this.moveItemStackTo(excess, 0, CONTAINER_SIZE, false);
            if (!excess.isEmpty()) {
                unmark(excess);
                menuPlayer.drop(excess, false);
            }
        }
    }

    /** 清掉玩家物品栏里全部拓展上限标记 */
    private static void stripPlayerInventory(Inventory inventory) {
        // Visits every inventory slot, armor and offhand included, but acts only on stacks marked
        // with exactly 99.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.isEmpty()
                    || !stack.hasNonDefault(DataComponents.MAX_STACK_SIZE)
                    || stack.getOrDefault(DataComponents.MAX_STACK_SIZE, 1) != EXPANDED_MAX_STACK_SIZE) {
                continue;
            }
            int natural = vanillaMax(stack);
            // Example: 90 marked cobblestone becomes 64 in place, and the other 26 go through
            // inventory.add and are dropped if it reports failure.
            if (natural > 1 && stack.getCount() > natural) {
                ItemStack excess = stack.copyWithCount(stack.getCount() - natural);
                stack.setCount(natural);
                unmark(stack);
                unmark(excess);
                if (!inventory.add(excess)) {
                    inventory.player.drop(excess, false);
                }
            } else {
                unmark(stack);
            }
        }
        inventory.setChanged();
    }

    private static void saveContents(ItemStack stack, ExpandedContainer container) {
        // An empty casket loses its CONTAINER component entirely rather than storing nine empty
        // slots.
        if (container.isEmpty()) {
            stack.remove(DataComponents.CONTAINER);
        } else {
            stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(container.getItems()));
        }
    }

    /** 容器 — 物品持有 99 上限 */
    public static class ExpandedContainer extends SimpleContainer {
        public ExpandedContainer() { super(CONTAINER_SIZE); }

        @Override
        public int getMaxStackSize() {
            // Raises the container-wide cap to 99; each slot's getMaxStackSize still limits what
            // an item may reach.
            return EXPANDED_MAX_STACK_SIZE;
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            // Every write, including the menu's slot writes, marks the stack before storing it.
            mark(stack);
            super.setItem(slot, stack);
        }
    }

    /**
     * 菜单打开期间，处理被丢弃的物品与玩家死亡时的拓展上限栈。
     */
    @EventBusSubscriber(modid = "starving")
    public static class TossHandler {
        @SubscribeEvent
        public static void onItemToss(ItemTossEvent event) {
            // Acts only while the tosser has a casket menu open, and only on stacks marked with
            // exactly 99.
            if (!(event.getPlayer().containerMenu instanceof PicnicCasketMenu menu)) return;
            ItemStack dropped = event.getEntity().getItem();
            if (dropped.isEmpty()
                    || !dropped.hasNonDefault(DataComponents.MAX_STACK_SIZE)
                    || dropped.getOrDefault(DataComponents.MAX_STACK_SIZE, 1) != EXPANDED_MAX_STACK_SIZE) {
                return;
            }
            // 超额部分塞回箱内格子，塞不下丢到地上
            int natural = vanillaMax(dropped);
            // Example: tossing 99 marked bread leaves a 64-bread item entity. The other 35 go back
            // into the casket, and any remainder is dropped separately.
            if (natural > 1 && dropped.getCount() > natural) {
                ItemStack excess = dropped.copyWithCount(dropped.getCount() - natural);
                dropped.setCount(natural);
                unmark(dropped);
                menu.insertOverflow(excess);
                if (!excess.isEmpty()) {
                    unmark(excess);
                    event.getPlayer().drop(excess, false);
                }
            } else {
                unmark(dropped);
            }
            // Sets the stack again so the item entity picks up the changed count and components.
            event.getEntity().setItem(dropped);
        }

        /** 玩家死亡时清掉物品栏与光标上的拓展上限标记。 */
        @SubscribeEvent
        public static void onLivingDeath(LivingDeathEvent event) {
            if (!(event.getEntity() instanceof Player player)) return;
            if (!(player.containerMenu instanceof PicnicCasketMenu menu)) return;
            // The inventory is stripped first, then the cursor stack.
            stripPlayerInventory(player.getInventory());
            ItemStack carried = menu.getCarried();
            if (!carried.isEmpty()
                    && carried.hasNonDefault(DataComponents.MAX_STACK_SIZE)
                    && carried.getOrDefault(DataComponents.MAX_STACK_SIZE, 1)
                    == EXPANDED_MAX_STACK_SIZE) {
                int natural = vanillaMax(carried);
                // Unlike on close, excess on the cursor at death is dropped directly instead of
                // being returned to the casket.
                if (natural > 1 && carried.getCount() > natural) {
                    ItemStack excess = carried.copyWithCount(carried.getCount() - natural);
                    carried.setCount(natural);
                    unmark(excess);
                    player.drop(excess, true);
                }
                unmark(carried);
            }
        }
    }
}
