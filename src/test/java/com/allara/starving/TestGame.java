/*
 * Starts a server through the host and keeps its overworld and first listed player, then wraps
 * what the tests do with them: ticking, spawning an entity at a point, awarding an advancement's
 * criteria, filling block boxes, reading or setting the player's sanity, and counting dropped
 * items.
 */
package com.allara.starving;

import com.allara.starving.attribute.ModAttributes;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

import standin.Host;

/**
 * A fresh server through the host: a flat overworld (grass top at y -61) and one survival player
 * standing at (0.5, -60, 0.5).
 */
final class TestGame {
    final MinecraftServer server = Host.startServer();
    final ServerLevel level = server.overworld();
    /**
     * getFirst throws when the list is empty, so construction fails if the host started no player.
     */
    final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    void tick(int ticks) {
        Host.tick(server, ticks);
    }

    <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level, EntitySpawnReason.COMMAND);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    void award(Identifier advancement) {
        AdvancementHolder holder = server.getAdvancements().get(advancement);
        holder.value().criteria().forEach(criterion -> player.getAdvancements().award(holder, criterion));
    }

    void fill(BlockPos from, BlockPos to, BlockState state) {
        // The box is inclusive on both corners, so (0,0,0) to (2,0,2) sets 9 blocks.
        BlockPos.betweenClosed(from, to).forEach(pos -> level.setBlock(pos, state, 3));
    }

    double sanity() {
        // Returns the attribute's computed value, while setSanity writes only its base, so the two
        // agree only when no modifiers apply.
        return player.getAttributeValue(ModAttributes.SANITY);
    }

    void setSanity(double value) {
        player.getAttribute(ModAttributes.SANITY).setBaseValue(value);
    }

    /** Items of this kind lying in the level. */
    int dropped(Item item) {
        int count = 0;
        for (Entity entity : level.getAllEntities()) {
            // Sums stack sizes, not entities: drops of 3 and 5 give 8; removed entities are left
            // out.
            if (entity instanceof ItemEntity drop && !drop.isRemoved() && drop.getItem().is(item)) count += drop.getItem().getCount();
        }
        return count;
    }
}
