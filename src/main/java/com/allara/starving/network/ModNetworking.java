/*
 * Registers the mod's two custom network payloads on the NeoForge event bus and handles them when
 * they arrive. A client-to-server open request runs the picnic casket's open-from-inventory logic
 * for the sending player. A server-to-client snowstorm packet hands its intensity to the client
 * snowstorm state. Both handlers wrap their work in enqueueWork so that it runs on the main game
 * thread instead of the network thread.
 */
package com.allara.starving.network;

import com.allara.starving.client.ClientSnowstorm;
import com.allara.starving.item.custom.PicnicCasketItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "starving")
public final class ModNetworking {
    private ModNetworking() {}

    @SubscribeEvent
    static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // The string passed here is the version shared by both payloads registered below.
        PayloadRegistrar registrar = event.registrar("2");
        registrar.playToServer(OpenPicnicCasketPayload.TYPE, OpenPicnicCasketPayload.STREAM_CODEC, ModNetworking::handleOpenRequest);
        registrar.playToClient(SnowstormPayload.TYPE, SnowstormPayload.STREAM_CODEC, ModNetworking::handleSnowstorm);
    }

    private static void handleSnowstorm(SnowstormPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> ClientSnowstorm.setIntensity(payload.intensity()));
    }

    private static void handleOpenRequest(OpenPicnicCasketPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            // Only a ServerPlayer can open the casket, so the request is dropped when the
            // context's player is any other kind.
            if (player instanceof ServerPlayer serverPlayer) {
                PicnicCasketItem.openFromInventory(serverPlayer);
            }
        });
    }
}
