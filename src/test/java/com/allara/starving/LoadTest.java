/*
 * Boots a server through Host.startServer and then checks each thing the mod registers: items,
 * block items, the sanity attribute's value, the creative tab's size and order, entity renderers
 * and model layers, a menu screen factory, a key mapping, configs, network payloads and an
 * overworld region. Everything after the first line relies on that boot having run.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.attribute.ModAttributes;
import com.allara.starving.block.ModBlocks;
import com.allara.starving.client.ModKeyMappings;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.entity.client.CrawlingHorrorModEntity;
import com.allara.starving.entity.client.DeerclopsModEntity;
import com.allara.starving.entity.client.PipspookModel;
import com.allara.starving.item.ModCreativeModeTabs;
import com.allara.starving.item.ModItems;
import com.allara.starving.menu.PicnicCasketMenu;
import com.allara.starving.menu.client.PicnicCasketScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Items;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

import standin.Host;
import terrablender.api.RegionType;
import terrablender.api.Regions;

class LoadTest {
    @Test
    void bootRegistersEveryPartOfTheMod() {
        MinecraftServer server = Host.startServer();

        // Every item is registered under its id, and the id is the failure message.
        ModItems.ITEMS.getEntries().forEach(item -> assertTrue(BuiltInRegistries.ITEM.containsKey(item.getId()), item.getId().toString()));
        // Every block has an item form rather than air.
        ModBlocks.BLOCKS.getEntries().forEach(block -> assertNotEquals(Items.AIR, block.get().asItem(), block.getId().toString()));
        // The first player's sanity attribute reads 200 after boot.
        assertEquals(200.0, server.getPlayerList().getPlayers().getFirst().getAttributeValue(ModAttributes.SANITY));

        List<String> tab = ModCreativeModeTabs.STARVING_TAB.get().getDisplayItems().stream()
                .map(stack -> stack.getItem().getId().getPath()).toList();
        // The tab lists 67 items. The first three and the last three (indices 64 to 66) are fixed.
        assertEquals(67, tab.size());
        assertEquals(List.of("nightmare_fuel", "nightmare_ingot", "dark_sword"), tab.subList(0, 3));
        assertEquals(List.of("killer_bee_nest", "wendys_headstone", "picnic_casket"), tab.subList(64, 67));

        // Renderers exist for all four entities, and layer definitions for the three model layers.
        assertTrue(EntityRenderers.PROVIDERS.keySet().containsAll(List.of(ModEntities.CRAWLING_HORROR.get(),
                ModEntities.KILLER_BEE.get(), ModEntities.PIPSPOOK.get(), ModEntities.DEERCLOPS.get())));
        assertTrue(LayerDefinitions.ROOTS.keySet().containsAll(List.of(CrawlingHorrorModEntity.LAYER_LOCATION,
                PipspookModel.LAYER_LOCATION, DeerclopsModEntity.LAYER_LOCATION)));
        Minecraft minecraft = Minecraft.getInstance();
        // Creating a screen for a PicnicCasketMenu yields a PicnicCasketScreen.
        assertInstanceOf(PicnicCasketScreen.class, MenuScreens.create(new PicnicCasketMenu(1, minecraft.player.getInventory()),
                minecraft.player.getInventory(), Component.empty()));
        assertTrue(minecraft.options.keyMappings.contains(ModKeyMappings.OPEN_PICNIC_CASKET));

        // Exactly two configs are registered, common before client.
        assertEquals(List.of(ModConfig.Type.COMMON, ModConfig.Type.CLIENT), Host.CONTAINER.getConfigs().stream().map(ModConfig::type).toList());
        // Both config flags read true after boot.
        assertTrue(Config.DEERCLOPS_INVASION_ENABLED.getAsBoolean() && ClientConfig.LOW_SAN_VISUAL_EFFECTS.getAsBoolean());
        // open_picnic_casket goes to the server and snowstorm goes to the client.
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(Identifier.fromNamespaceAndPath("starving", "open_picnic_casket")));
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(Identifier.fromNamespaceAndPath("starving", "snowstorm")));
        assertTrue(Regions.get(RegionType.OVERWORLD).stream()
                .anyMatch(region -> region.getName().equals(Identifier.fromNamespaceAndPath("starving", "overworld_region"))));
    }
}
