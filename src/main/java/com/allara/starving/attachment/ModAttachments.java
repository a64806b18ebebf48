/*
 * Registers the mod's single attachment type, which holds the Pipspook quest state, under the
 * "starving" namespace. register has to be called with the event bus during setup so that the
 * deferred entry is resolved before PIPSPOOK_QUEST is read.
 */
package com.allara.starving.attachment;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "starving");

    /**
     * New holders start from PipspookQuestAttachment.empty(). The data is saved under the
     * pipspook_quest field, kept when a player dies, and synced to the client through the stream
     * codec.
     */
    public static final Supplier<AttachmentType<PipspookQuestAttachment>> PIPSPOOK_QUEST =
            ATTACHMENT_TYPES.register("pipspook_quest", () ->
                    AttachmentType.builder(PipspookQuestAttachment::empty)
                            .serialize(PipspookQuestAttachment.CODEC.fieldOf("pipspook_quest"))
                            .copyOnDeath()
                            .sync(PipspookQuestAttachment.STREAM_CODEC)
                            .build());

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }

}
