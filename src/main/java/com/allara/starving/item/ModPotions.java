/*
 * Registers the mod's own potion, in the starving namespace, which the booster shot item
 * references. register must attach it to the mod event bus.
 */
package com.allara.starving.item;

import com.allara.starving.Starving;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.alchemy.Potion;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModPotions {
    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(BuiltInRegistries.POTION, "starving");

    /**
     * This applies Absorption for 3600 ticks, which is 180 seconds at 20 ticks per second, at
     * amplifier 0. The potion's name string is also "absorption".
     */
    public static final DeferredHolder<Potion, Potion> ABSORPTION = POTIONS.register("absorption",
            () -> new Potion("absorption", new MobEffectInstance(MobEffects.ABSORPTION, 3600)));

    public static void register(IEventBus eventBus) {
        POTIONS.register(eventBus);

        Starving.LOGGER.info("Registering Mod Potions For starving");
    }
}
