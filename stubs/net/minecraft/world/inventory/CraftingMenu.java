// Stand-in for Minecraft
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

public class CraftingMenu extends AbstractContainerMenu {
    private final ResultContainer resultSlots = new ResultContainer();
    private final Player player;
    private final SimpleContainer craftSlots = new SimpleContainer(9) {
        @Override
        public void setChanged() {
            slotsChanged();
        }
    };

    public CraftingMenu(int containerId, Inventory inventory) {
        super(null, containerId);
        player = inventory.player;
        addSlot(new ResultSlot(player, craftSlots, resultSlots, 0, 124, 35));
        for (int i = 0; i < 9; i++) addSlot(new Slot(craftSlots, i, 30 + i % 3 * 18, 17 + i / 3 * 18));
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) addSlot(new Slot(inventory, i, 8 + i % 9 * 18, 84 + i / 9 * 18));
    }

    private void slotsChanged() {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        CraftingInput input = new CraftingInput(3, 3, craftSlots.getItems());
        ItemStack result = serverPlayer.getServer().getRecipeManager().getRecipeFor(input)
                .filter(recipe -> resultSlots.setRecipeUsed(serverPlayer, recipe))
                .map(recipe -> recipe.value().result().copy()).orElse(ItemStack.EMPTY);
        resultSlots.setItem(0, result);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-click moves nothing here, unlike Minecraft.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Always valid here; Minecraft requires the crafting table still present and the player
        // nearby.
        return true;
    }
}
