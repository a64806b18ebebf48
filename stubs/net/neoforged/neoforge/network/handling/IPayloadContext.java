// Stand-in for NeoForge
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /**
     * Returns nothing here; NeoForge's enqueueWork returns a CompletableFuture.
     */
    void enqueueWork(Runnable task);
}
