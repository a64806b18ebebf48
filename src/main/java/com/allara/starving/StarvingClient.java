package com.allara.starving;

import com.allara.starving.client.ClientSnowstorm;
import com.allara.starving.client.ModKeyMappings;
import com.allara.starving.client.renderer.CrawlingHorrorRenderer;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.entity.client.CrawlingHorrorModEntity;
import com.allara.starving.entity.client.DeerclopsModEntity;
import com.allara.starving.entity.client.DeerclopsRenderer;
import com.allara.starving.entity.client.KillerBeeRenderer;
import com.allara.starving.entity.client.PipspookModel;
import com.allara.starving.entity.client.PipspookRenderer;
import com.allara.starving.menu.ModMenus;
import com.allara.starving.menu.PicnicCasketMenu;
import com.allara.starving.menu.client.PicnicCasketScreen;
import com.allara.starving.network.OpenPicnicCasketPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = Starving.MOD_ID, dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = Starving.MOD_ID, value = Dist.CLIENT)
public class StarvingClient {
    /**
     * Runs only on the physical client, alongside the common Starving constructor.
     */
    public StarvingClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        // Do not forget to add translations for your config options to the en_us.json file.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        // Client settings go in their own CLIENT spec, separate from the COMMON spec registered by
        // Starving.
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Some client setup code
        Starving.LOGGER.info("HELLO FROM CLIENT SETUP");
        // Reads the logged-in user, which exists only on a client; this is why the call lives
        // here.
        Starving.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());

    }

    /**
     * Every custom entity type needs a renderer here, or the client fails when one of them is
     * drawn.
     */
    @SubscribeEvent
    static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.CRAWLING_HORROR.get(),
                CrawlingHorrorRenderer::new);
        event.registerEntityRenderer(ModEntities.KILLER_BEE.get(),
                KillerBeeRenderer::new);
        event.registerEntityRenderer(ModEntities.PIPSPOOK.get(),
                PipspookRenderer::new);
        event.registerEntityRenderer(ModEntities.DEERCLOPS.get(),
                DeerclopsRenderer::new);
    }

    /**
     * Each LAYER_LOCATION used by a model must be registered here before its renderer bakes it;
     * KillerBeeRenderer has no entry here, so it needs no layer of its own from this list.
     */
    @SubscribeEvent
    static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(CrawlingHorrorModEntity.LAYER_LOCATION,
                CrawlingHorrorModEntity::createBodyLayer);
        event.registerLayerDefinition(PipspookModel.LAYER_LOCATION,
                PipspookModel::createBodyLayer);
        event.registerLayerDefinition(DeerclopsModEntity.LAYER_LOCATION,
                DeerclopsModEntity::createBodyLayer);
    }

    /**
     * The explicit cast pins the generic types so the lambda matches the menu type held by
     * PICNIC_CASKET.
     */
    @SubscribeEvent
    static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.PICNIC_CASKET.get(),
                (MenuScreens.ScreenConstructor<PicnicCasketMenu, PicnicCasketScreen>)
                        (menu, inventory, title) -> new PicnicCasketScreen(menu, inventory, title));
    }

    @SubscribeEvent
    static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Key mappings are only known to the game if registered during this event.
        event.register(ModKeyMappings.OPEN_PICNIC_CASKET);
    }

    @SubscribeEvent
    static void onClientTick(ClientTickEvent.Post event) {
        // Each press of the casket key asks the server to open the first casket in the inventory.
        while (ModKeyMappings.OPEN_PICNIC_CASKET.consumeClick()) {
            ClientPacketDistributor.sendToServer(new OpenPicnicCasketPayload());
        }
    }

    // Reset client snowstorm state on respawn and logout
    @SubscribeEvent
    static void onPlayerClone(ClientPlayerNetworkEvent.Clone event) {
        // Clone fires on respawn and dimension change, so leftover snowstorm state is cleared for
        // the new player object.
        ClientSnowstorm.reset();
    }

    @SubscribeEvent
    static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clears snowstorm state on logout so it does not carry into the next world or server.
        ClientSnowstorm.reset();
    }
}
