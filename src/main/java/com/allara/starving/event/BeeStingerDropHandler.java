/*
 * Spawns one stinger item at a bee's position, server side only, when a bee that has not stung
 * dies.
 */
package com.allara.starving.event;

import com.allara.starving.item.ModItems;

import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public class BeeStingerDropHandler {

    /**
     * Call once during setup, because each call registers another instance and each instance
     * spawns its own stinger.
     */
    public static void init() {
        NeoForge.EVENT_BUS.register(new BeeStingerDropHandler());
    }

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        Level level = event.getEntity().level();
        // Client copies of the level return early, so only the server creates the item entity.
        if (level.isClientSide()) return;

        if (event.getEntity() instanceof Bee bee && !bee.hasStung()) {
            ItemStack drop = new ItemStack(ModItems.STINGER.get(), 1);
            // The stinger is added as a separate world entity, not to the event's drop list, and
            // appears at the bee's exact coordinates.
            ItemEntity item = new ItemEntity(level, bee.getX(), bee.getY(), bee.getZ(), drop);
            level.addFreshEntity(item);
        }
    }
}
