/*
 * Adds one nightmare fuel item to the drops of any entity whose type carries the shadow creature
 * tag. It works by listening for living drop events on the NeoForge bus once init has registered
 * an instance.
 */
package com.allara.starving.event;

import com.allara.starving.datagen.ModEntityTagsProvider;
import com.allara.starving.item.ModItems;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public class NightmareFuelDropHandler {

    public static void init() {
        // Call once during setup: each registered instance adds its own fuel drop, so two
        // registrations would drop two items per kill.
        NeoForge.EVENT_BUS.register(new NightmareFuelDropHandler());
    }

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.level();
        // Only the server builds real drops, so the client copy of the event is ignored.
        if (level.isClientSide()) return;

        // Shadow creatures, the crawling horror among them, leave one nightmare fuel behind.
        if (entity.getType().is(ModEntityTagsProvider.SHADOW_CREATURE)) {
            // A single-item stack at the entity's position, added next to the drops the event
            // already holds.
            event.getDrops().add(new ItemEntity(level, entity.getX(), entity.getY(), entity.getZ(),
                    new ItemStack(ModItems.NIGHTMARE_FUEL.get())));
        }
    }
}
