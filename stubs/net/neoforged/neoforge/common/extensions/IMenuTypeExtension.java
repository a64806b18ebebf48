// Stand-in for NeoForge
package net.neoforged.neoforge.common.extensions;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IMenuTypeExtension {
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        // Passes a new empty buffer, not the server-sent extra data NeoForge supplies.
        return new MenuType<>((id, inventory) -> factory.create(id, inventory, new RegistryFriendlyByteBuf()));
    }

    @FunctionalInterface
    interface IContainerFactory<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf data);
    }
}
