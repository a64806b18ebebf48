/*
 * Mod entry point that wires every registry and lifecycle listener into the loader when the mod is
 * constructed. The constructor attaches each deferred register to the mod event bus and adds
 * listeners for entity attributes, spawn placements, creative tabs and common setup. It registers
 * this instance on the game event bus and registers the common config. During common setup, the
 * gameplay handlers are initialised and the TerraBlender overworld region is queued for
 * registration on the main thread.
 */
package com.allara.starving;

import com.mojang.logging.LogUtils;
import com.allara.starving.attachment.ModAttachments;
import com.allara.starving.attribute.ModAttributes;
import com.allara.starving.block.ModBlocks;
import com.allara.starving.block.ModPoiTypes;
import com.allara.starving.block.entity.ModBlockEntities;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.entity.custom.CrawlingHorrorEntity;
import com.allara.starving.entity.custom.DeerclopsEntity;
import com.allara.starving.entity.custom.KillerBeeEntity;
import com.allara.starving.entity.custom.PipspookEntity;
import com.allara.starving.event.BeeStingerDropHandler;
import com.allara.starving.event.CreakingDropHandler;
import com.allara.starving.event.DeerclopsSpawnHandler;
import com.allara.starving.event.NightmareFuelDropHandler;
import com.allara.starving.event.PipspookSpawnHandler;
import com.allara.starving.event.PlayerBlockTrackingHandler;
import com.allara.starving.event.SanityTickHandler;
import com.allara.starving.item.ModCreativeModeTabs;
import com.allara.starving.item.ModItems;
import com.allara.starving.item.ModPotions;
import com.allara.starving.menu.ModMenus;
import com.allara.starving.sound.ModSounds;
import com.allara.starving.worldgen.ModWorldGen;
import com.allara.starving.worldgen.StarvingOverworldRegion;
import com.allara.starving.worldgen.treedecorator.ModTreeDecorators;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

import terrablender.api.Regions;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(Starving.MOD_ID)
public class Starving {
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "starving";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();


    /**
     * The loader injects the mod bus and container. Every register and listener must be attached
     * here, before the registries freeze and the setup events fire, or those entries and callbacks
     * are silently skipped.
     */
    public Starving(IEventBus modEventBus, ModContainer modContainer) {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);

        // potions
        ModPotions.register(modEventBus);

        // Register Deferred Registers to the bus
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModPoiTypes.register(modEventBus);
        ModBlockEntities.register(modEventBus);

        //register Entities
        ModEntities.register(modEventBus);



        ModCreativeModeTabs.register(modEventBus);
        ModSounds.register(modEventBus);
        ModAttributes.register(modEventBus);
        ModMenus.register(modEventBus);
        ModAttachments.register(modEventBus);
        // ModWorldGen and ModTreeDecorators expose their deferred registers as fields instead of a
        // register helper. Each one still has to be attached to the mod bus, or the features,
        // structures and decorators it holds are never created.
        ModWorldGen.FEATURES.register(modEventBus);
        ModWorldGen.STRUCTURE_TYPES.register(modEventBus);
        ModWorldGen.STRUCTURE_PIECES.register(modEventBus);
        ModTreeDecorators.TREE_DECORATORS.register(modEventBus);

        // Register ourselves for server and other game events we are interested in.
        // This is needed for the @SubscribeEvent-annotated methods in this class, like onServerStarting() below.
        NeoForge.EVENT_BUS.register(this);

        // Register the item to a creative tab
        modEventBus.addListener(this::addCreative);

        // Register Entity Attributes
        modEventBus.addListener(this::modifyEntityAttributes);
        // Both attribute events are mod-bus events, so they are added here rather than through the
        // game-bus registration above.
        modEventBus.addListener(this::addEntityAttributes);

        // spawn placement & monster spawn rules for our mobs
        modEventBus.addListener(this::registerSpawnPlacements);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    // attach sanity attribute to player entities
    public void modifyEntityAttributes(EntityAttributeModificationEvent event) {
        // This is a modification event because the player type already has attributes. It adds
        // SANITY to every player with a base value of 200.0.
        event.add(EntityType.PLAYER, ModAttributes.SANITY, 200.0);
        LOGGER.info("Added SANITY attribute to player");
    }

    /**
     * Creation supplies the full default attribute sets for the four custom mob types. Calling
     * get() on the entity holders is valid here because this event fires after registration
     * completes.
     */
    public void addEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.CRAWLING_HORROR.get(), CrawlingHorrorEntity.createAttributes().build());
        event.put(ModEntities.KILLER_BEE.get(), KillerBeeEntity.createAttributes().build());
        event.put(ModEntities.PIPSPOOK.get(), PipspookEntity.createAttributes().build());
        event.put(ModEntities.DEERCLOPS.get(), DeerclopsEntity.createAttributes().build());
        LOGGER.info("Registered attributes for custom entities");
    }
    public void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // REPLACE overrides any placement already set for the type. Ground spawns use the
        // MOTION_BLOCKING_NO_LEAVES heightmap, so tree canopies are ignored when finding the
        // surface. The standard monster checks apply, which include darkness and a non-peaceful
        // difficulty.
        event.register(ModEntities.KILLER_BEE.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(ModEntities.CRAWLING_HORROR.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // Only these two types get a placement here, and the Pipspook and Deerclops receive none
        // from this method.
        LOGGER.info("Registered spawn placements for killer_bee and crawling_horror");
    }

    /**
     * Common setup can run on worker threads in parallel with other mods. Plain handler
     * initialisation happens directly, while work that touches the shared TerraBlender state is
     * deferred.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        // Some common setup code
        LOGGER.info("HELLO FROM COMMON SETUP");

        // Register gameplay event handlers
        CreakingDropHandler.init();
        NightmareFuelDropHandler.init();
        SanityTickHandler.init();
        PipspookSpawnHandler.init();
        BeeStingerDropHandler.init();
        DeerclopsSpawnHandler.init();
        PlayerBlockTrackingHandler.init();

        // enqueueWork runs the lambda on the main thread after the parallel setup phase, so the
        // region is added without racing other mods' registrations.
        event.enqueueWork(() -> {
            // The region id is starving:overworld_region. Weight 1 sets this region's share of
            // overworld region slots relative to the other registered regions' weights.
            Regions.register(new StarvingOverworldRegion(
                    Identifier.fromNamespaceAndPath(MOD_ID, "overworld_region"),
                    1 // weight: adjust for more/less frequent
            ));
            LOGGER.info("Registered TerraBlender region: killer_bee_plains");
        });



    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {}


    /**
     * This instance method only receives events because the constructor registered the instance on
     * NeoForge.EVENT_BUS.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Do something when the server starts
        LOGGER.info("HELLO from server starting");
    }
}
