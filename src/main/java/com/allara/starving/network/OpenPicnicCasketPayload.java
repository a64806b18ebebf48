/*
 * An empty client-to-server message asking the server to open a picnic casket from the sender's
 * inventory.
 */
package com.allara.starving.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenPicnicCasketPayload() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<OpenPicnicCasketPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("starving", "open_picnic_casket"));

    /**
     * A unit codec writes no bytes and always decodes to this one instance, so only the payload
     * type id goes over the wire.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenPicnicCasketPayload> STREAM_CODEC =
            StreamCodec.unit(new OpenPicnicCasketPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
