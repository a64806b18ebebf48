/*
 * Registers four mob types under the "starving" namespace through one deferred register. Each
 * holder's supplier builds its type with a mob category, a hitbox size and a resource key whose
 * path repeats the registration name. The suppliers run only after register(IEventBus) has
 * attached the register to the mod event bus.
 */
package com.allara.starving.entity;

import com.allara.starving.entity.custom.CrawlingHorrorEntity;
import com.allara.starving.entity.custom.DeerclopsEntity;
import com.allara.starving.entity.custom.KillerBeeEntity;
import com.allara.starving.entity.custom.PipspookEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {

    /**
     * Every holder below is added to this register, so the holders stay unbound until this
     * register is attached to the bus.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(
            BuiltInRegistries.ENTITY_TYPE, "starving");

    /**
     * Size is width then height in blocks. The path in the built key is written out again to match
     * the registration name, so keep the two in step when renaming.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CrawlingHorrorEntity>> CRAWLING_HORROR =
            ENTITIES.register("crawling_horror", () -> EntityType.Builder.of(
                            CrawlingHorrorEntity::new, MobCategory.MONSTER)
                    .sized(1.5F, 1.7F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("starving", "crawling_horror"))));
    public static final DeferredHolder<EntityType<?>, EntityType<KillerBeeEntity>> KILLER_BEE =
            ENTITIES.register("killer_bee", () -> EntityType.Builder.of(
                            KillerBeeEntity::new, MobCategory.MONSTER)
                    .sized(0.7F, 0.6F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("starving", "killer_bee"))));

    public static final DeferredHolder<EntityType<?>, EntityType<PipspookEntity>> PIPSPOOK =
            ENTITIES.register("pipspook", () -> EntityType.Builder.of(
                            PipspookEntity::new, MobCategory.CREATURE)
                    .sized(0.6F, 0.7F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("starving", "pipspook"))));

    /**
     * Only this type sets an eye height, 4.6 of its 5.4-block height. It also sets a client
     * tracking range of 10 chunks, so clients keep receiving updates for this large mob from
     * farther away than the builder default.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DeerclopsEntity>> DEERCLOPS =
            ENTITIES.register("deerclops", () -> EntityType.Builder.of(
                            DeerclopsEntity::new, MobCategory.MONSTER)
                    .sized(3.0F, 5.4F)
                    .eyeHeight(4.6F)
                    .clientTrackingRange(10)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("starving", "deerclops"))));

    /**
     * Attaches the register to the given bus; until this runs, none of the holders above can be
     * resolved.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
