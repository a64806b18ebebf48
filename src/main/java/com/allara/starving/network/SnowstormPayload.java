/*
 * Server-to-client message with a single float snowstorm intensity, which ModNetworking passes to
 * ClientSnowstorm.setIntensity on the client.
 */
package com.allara.starving.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SnowstormPayload(float intensity) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SnowstormPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("starving", "snowstorm"));

    /**
     * Writes the intensity as one float through the record accessor and reads it back through the
     * canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SnowstormPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, SnowstormPayload::intensity,
            SnowstormPayload::new
    );

    /**
     * Builds an intensity of 0, which the client stores through the same setter as any other
     * value.
     */
    public static SnowstormPayload off() {
        return new SnowstormPayload(0.0F);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
