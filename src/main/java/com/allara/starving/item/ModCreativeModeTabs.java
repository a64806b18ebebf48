/*
 * Registers one creative-mode tab in the starving namespace and fills it with the mod's items and
 * blocks. The tab is built lazily from a supplier, and its display list is computed only when the
 * contents are generated. Every entry is resolved through .get() on a ModItems or ModBlocks holder
 * at that moment, so all three registers must be attached to the bus before tab contents are
 * built. register must be called with the mod event bus during construction, or the tab never
 * exists.
 */
package com.allara.starving.item;

import com.allara.starving.Starving;
import com.allara.starving.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    /**
     * This holds the tab entry until registration runs; the registry key is starving:starving_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "starving");

    /**
     * The builder sets the title from the itemGroup.starving translation key and orders the tab
     * after the vanilla Combat tab. The icon is wrapped in a supplier so the fuel item is looked
     * up only when the icon is drawn.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> STARVING_TAB = CREATIVE_MODE_TABS.register("starving_tab", () ->
            CreativeModeTab.builder()

                    .title(Component.translatable("itemGroup.starving"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> new ItemStack(ModItems.NIGHTMARE_FUEL.get()))
                    .displayItems((parameters, output) -> {
                        // Entries appear in the tab in exactly the order they are accepted. Adding
                        // the same item twice makes content building fail, so each holder must be
                        // listed only once.
                        output.accept(ModItems.NIGHTMARE_FUEL.get());
                        output.accept(ModItems.NIGHTMARE_INGOT.get());
                        output.accept(ModItems.DARK_SWORD.get());

                        // The four night armor pieces are listed from head to feet.
                        output.accept(ModItems.NIGHT_HELMET.get());
                        output.accept(ModItems.NIGHT_CHESTPLATE.get());
                        output.accept(ModItems.NIGHT_LEGGINGS.get());
                        output.accept(ModItems.NIGHT_BOOTS.get());

                        // Blocks are accepted through their item form, mixed in among the
                        // moon-related items.
                        output.accept(ModBlocks.NIGHT_BLOCK.get());
                        output.accept(ModItems.MOON_ROCK.get());
                        output.accept(ModItems.MOON_SHARD.get());
                        output.accept(ModItems.GLASS_CUTTER.get());
                        output.accept(ModBlocks.MOON_ROCK_ORE.get());
                        output.accept(ModBlocks.MOON_DIAL.get());
                        output.accept(ModBlocks.MOON_CHUNK.get());
                        output.accept(ModItems.BLUE_GEM.get());

                        // Miscellaneous drops and equipment, including the sanity-affecting
                        // garland and the absorption booster shot.
                        output.accept(ModItems.LIVING_LOG.get());
                        output.accept(ModItems.STINGER.get());
                        output.accept(ModItems.DEERCLOPS_EYEBALL.get());
                        output.accept(ModItems.GARLAND.get());
                        output.accept(ModItems.BOOSTER_SHOT.get());

                        // The spawn egg's entity type is resolved inside ModItems, so it must also
                        // be registered by the time this list is built.
                        output.accept(ModItems.ABIGAILS_FLOWER.get());
                        output.accept(ModItems.KILLER_BEE_SPAWN_EGG.get());

                        // The potion shots follow the same base, long, strong grouping as the
                        // fields in ModItems. Each item already carries its potion component, so
                        // no per-stack potion data is added here.
                        output.accept(ModItems.NIGHT_VISION_SHOT.get());
                        output.accept(ModItems.LONG_NIGHT_VISION_SHOT.get());
                        output.accept(ModItems.INVISIBILITY_SHOT.get());
                        output.accept(ModItems.LONG_INVISIBILITY_SHOT.get());
                        output.accept(ModItems.LEAPING_SHOT.get());
                        output.accept(ModItems.LONG_LEAPING_SHOT.get());
                        output.accept(ModItems.STRONG_LEAPING_SHOT.get());
                        output.accept(ModItems.FIRE_RESISTANCE_SHOT.get());
                        output.accept(ModItems.LONG_FIRE_RESISTANCE_SHOT.get());
                        output.accept(ModItems.SWIFTNESS_SHOT.get());
                        output.accept(ModItems.LONG_SWIFTNESS_SHOT.get());
                        output.accept(ModItems.STRONG_SWIFTNESS_SHOT.get());
                        output.accept(ModItems.SLOWNESS_SHOT.get());
                        output.accept(ModItems.LONG_SLOWNESS_SHOT.get());
                        output.accept(ModItems.STRONG_SLOWNESS_SHOT.get());
                        output.accept(ModItems.TURTLE_MASTER_SHOT.get());
                        output.accept(ModItems.LONG_TURTLE_MASTER_SHOT.get());
                        output.accept(ModItems.STRONG_TURTLE_MASTER_SHOT.get());
                        output.accept(ModItems.WATER_BREATHING_SHOT.get());
                        output.accept(ModItems.LONG_WATER_BREATHING_SHOT.get());
                        output.accept(ModItems.HEALING_SHOT.get());
                        output.accept(ModItems.STRONG_HEALING_SHOT.get());
                        output.accept(ModItems.HARMING_SHOT.get());
                        output.accept(ModItems.STRONG_HARMING_SHOT.get());
                        output.accept(ModItems.POISON_SHOT.get());
                        output.accept(ModItems.LONG_POISON_SHOT.get());
                        output.accept(ModItems.STRONG_POISON_SHOT.get());
                        output.accept(ModItems.REGENERATION_SHOT.get());
                        output.accept(ModItems.LONG_REGENERATION_SHOT.get());
                        output.accept(ModItems.STRONG_REGENERATION_SHOT.get());
                        output.accept(ModItems.STRENGTH_SHOT.get());
                        output.accept(ModItems.LONG_STRENGTH_SHOT.get());
                        output.accept(ModItems.STRONG_STRENGTH_SHOT.get());
                        output.accept(ModItems.WEAKNESS_SHOT.get());
                        output.accept(ModItems.LONG_WEAKNESS_SHOT.get());
                        output.accept(ModItems.LUCK_SHOT.get());
                        output.accept(ModItems.SLOW_FALLING_SHOT.get());
                        output.accept(ModItems.LONG_SLOW_FALLING_SHOT.get());

                        // These shots wrap the newer vanilla potions, each of which has only a
                        // base form.
                        output.accept(ModItems.WIND_CHARGED_SHOT.get());
                        output.accept(ModItems.WEAVING_SHOT.get());
                        output.accept(ModItems.OOZING_SHOT.get());
                        output.accept(ModItems.INFESTED_SHOT.get());

                        // Block entries and the picnic casket close the list.
                        output.accept(ModBlocks.KILLER_BEE_NEST.get());
                        output.accept(ModBlocks.WENDYS_HEADSTONE.get());
                        output.accept(ModItems.PICNIC_CASKET.get());
                    }).build());

    /**
     * This attaches the deferred register so it receives the registry event; it should be called
     * once from the mod constructor.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);

        // The log line only confirms the call and does not prove that registration has run.
        Starving.LOGGER.info("Registered Mod Creative Mode Tabs Forstarving");
    }
}
