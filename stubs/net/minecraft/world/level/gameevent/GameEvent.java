// Stand-in for Minecraft
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;

/**
 * Events here are bare names held directly, never registered.
 */
public record GameEvent(String name) {
    public static final Holder<GameEvent> FLUID_PLACE = Holder.direct(new GameEvent("fluid_place"));
    public static final Holder<GameEvent> FLUID_PICKUP = Holder.direct(new GameEvent("fluid_pickup"));
}
