/*
 * Registers the mod's data generators for a client data run. It first registers the biome
 * bootstrap as datapack registry content for the "starving" namespace. It then adds providers for
 * loot tables, block, biome, item and entity tags, models, recipes, and English and Chinese
 * language files.
 */
package com.allara.starving;

import com.allara.starving.datagen.ModBiomeTagsProvider;
import com.allara.starving.datagen.ModBlockLootTableProvider;
import com.allara.starving.datagen.ModBlockTagsProvider;
import com.allara.starving.datagen.ModEnUsLangProvider;
import com.allara.starving.datagen.ModEntityTagsProvider;
import com.allara.starving.datagen.ModItemTagsProvider;
import com.allara.starving.datagen.ModModelsProvider;
import com.allara.starving.datagen.ModRecipesProvider;
import com.allara.starving.datagen.ModZhCnLangProvider;
import com.allara.starving.worldgen.ModBiomes;

import java.util.List;
import java.util.Set;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "starving")
public class StarvingDataGenerator {

    /**
     * Listens for the Client variant of GatherDataEvent, so these providers are added only when
     * that event fires.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent.Client event) {
        var registrySetBuilder = new RegistrySetBuilder()
                .add(Registries.BIOME, ModBiomes::bootstrap);

        // Runs before the createProvider calls so the registry lookup they receive includes the
        // biomes built by ModBiomes.bootstrap, which the biome tag provider may need.
        event.createDatapackRegistryObjects(registrySetBuilder, Set.of("starving"));
        // The empty set means no loot table is required to exist, and the single sub-provider
        // generates block loot tables under the BLOCK context parameter set.
        event.createProvider((output, registries) -> new LootTableProvider(output, Set.of(), List.of(
                new LootTableProvider.SubProviderEntry(ModBlockLootTableProvider::new, LootContextParamSets.BLOCK)
        ), registries));
        event.createProvider(ModBlockTagsProvider::new);
        event.createProvider(ModBiomeTagsProvider::new);
        event.createProvider(ModModelsProvider::new);
        event.createProvider(ModEnUsLangProvider::new);
        event.createProvider(ModRecipesProvider.Runner::new);
        event.createProvider(ModItemTagsProvider::new);
        event.createProvider(ModEntityTagsProvider::new);
        event.createProvider(ModZhCnLangProvider::new);
    }
}
