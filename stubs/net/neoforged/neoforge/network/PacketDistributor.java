// Stand-in for NeoForge
package net.neoforged.neoforge.network;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static Supplier<Player> clientPlayer = () -> null;
    public static Supplier<ServerPlayer> serverPlayer = () -> null;

    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... others) {
        player.receivedPayloads.add(payload);
        // Unlike NeoForge, which sends the packet over the connection to that client, this runs
        // the registered client handler at once on the calling thread, and any enqueued work runs
        // inline.
        deliver(PayloadRegistrar.TO_CLIENT, payload, clientPlayer.get(), Runnable::run);
        for (CustomPacketPayload other : others) sendToPlayer(player, other);
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void deliver(Map<net.minecraft.resources.Identifier, PayloadRegistrar.Registration<?>> handlers,
                                                                T payload, Player player, java.util.function.Consumer<Runnable> executor) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) handlers.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("No handler registered for " + payload.type().id());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        T received = registration.codec().decode(buffer);
        registration.handler().handle(received, new IPayloadContext() {
            @Override
            public Player player() {
                return player;
            }

            @Override
            public void enqueueWork(Runnable task) {
                executor.accept(task);
            }
        });
    }
}
