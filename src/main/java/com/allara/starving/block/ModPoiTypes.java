package com.allara.starving.block;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Point-of-interest types; every state of Wendy's headstone counts, so a headstone with or without
 * a flower is found alike.
 */
public class ModPoiTypes {
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, "starving");

    /**
     * get() is only safe inside the supplier, after the blocks exist. The two 1s are the ticket
     * count and the search range.
     */
    public static final DeferredHolder<PoiType, PoiType> WENDYS_HEADSTONE = POI_TYPES.register("wendys_headstone",
            () -> new PoiType(Set.copyOf(ModBlocks.WENDYS_HEADSTONE.get().getStateDefinition().getPossibleStates()), 1, 1));

    public static void register(IEventBus eventBus) {
        POI_TYPES.register(eventBus);
    }
}
