/*
 * Declares a syncable sanity attribute through a deferred register and binds that register to the
 * mod event bus, so the attribute is created during registry setup only after register is called.
 */
package com.allara.starving.attribute;

import com.allara.starving.Starving;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(BuiltInRegistries.ATTRIBUTE, "starving");
    public static final DeferredHolder<Attribute, Attribute> SANITY =
            ATTRIBUTES.register("sanity", ()-> new RangedAttribute("attribute.name.starving.sanity", 200, 0, 200).setSyncable(true));
    public static void register(IEventBus eventbus){
        ATTRIBUTES.register(eventbus);
        Starving.LOGGER.info("Registering Mod Attributes For starving");
    }
}
