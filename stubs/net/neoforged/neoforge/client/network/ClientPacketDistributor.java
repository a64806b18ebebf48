// Stand-in for NeoForge
package net.neoforged.neoforge.client.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {
    }

    /**
     * Hands payloads straight to the server in-process, while NeoForge sends them over the
     * connection.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... others) {
        ServerPlayer player = PacketDistributor.serverPlayer.get();
        PacketDistributor.deliver(PayloadRegistrar.TO_SERVER, payload, player, player.getServer()::execute);
        for (CustomPacketPayload other : others) sendToServer(other);
    }
}
