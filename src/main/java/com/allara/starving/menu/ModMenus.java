/*
 * Registers the mod's menu types in a deferred register under the starving namespace. register
 * must be called with an event bus before PICNIC_CASKET.get() can resolve. The casket type's
 * client factory ignores the extra buffer and builds the client-side PicnicCasketMenu with an
 * empty container.
 */
package com.allara.starving.menu;

import com.allara.starving.Starving;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "starving");

    public static final DeferredHolder<MenuType<?>, MenuType<PicnicCasketMenu>> PICNIC_CASKET =
            MENUS.register("picnic_casket", () -> IMenuTypeExtension.create(
                    (containerId, inventory, buf) ->
                            new PicnicCasketMenu(containerId, inventory)
            ));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
        Starving.LOGGER.info("Registering Mod Menus For starving");
    }
}
