/*
 * Registers one block entity type into a deferred register and attaches that register to an event
 * bus. The type is created by KillerBeeNestBlockEntity's constructor and is valid only on the
 * killer bee nest block.
 */
package com.allara.starving.block.entity;

import com.allara.starving.Starving;
import com.allara.starving.block.ModBlocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "starving");

    /**
     * The supplier runs only when the deferred register fires, so the nest block holder is read
     * then rather than when this class loads.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KillerBeeNestBlockEntity>> KILLER_BEE_NEST =
            BLOCK_ENTITIES.register("killer_bee_nest", () -> new BlockEntityType<>(
                    KillerBeeNestBlockEntity::new,
                    ModBlocks.KILLER_BEE_NEST.get()
            ));

    /**
     * Pass the mod event bus here before registration runs; otherwise the entry is never added.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
        Starving.LOGGER.info("Registered Mod Block Entities For starving");
    }
}
