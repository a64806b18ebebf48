package com.allara.starving.util;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * Advancement ids the mod checks, and a lookup of whether a player has finished one.
 */
public final class ModAdvancements {
    public static final Identifier GIRL_WHO_LOST_HER_LOVED_ONES =
            Identifier.fromNamespaceAndPath("starving", "girl_who_lost_her_loved_ones");

    private ModAdvancements() {
    }

    /**
     * An advancement the server does not know counts as not done.
     */
    public static boolean isDone(ServerPlayer player, Identifier id) {
        AdvancementHolder holder = player.level().getServer().getAdvancements().get(id);
        // getOrStartProgress creates a progress entry for the player if none exists, so the check
        // itself can add one.
        return holder != null && player.getAdvancements().getOrStartProgress(holder).isDone();
    }
}
