// Stand-in for NeoForge
package net.neoforged.neoforge.attachment;

import com.google.gson.JsonObject;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

public abstract class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.createDefault());
    }

    public <T> T setData(AttachmentType<T> type, T value) {
        @SuppressWarnings("unchecked")
        T old = (T) attachments.put(type, value);
        onDataSet(type, value);
        return old;
    }

    protected <T> void onDataSet(AttachmentType<T> type, T value) {
    }

    public boolean hasData(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    protected void copyAttachmentsOnDeath(AttachmentHolder from) {
        // Shares the same value object, whereas NeoForge copies each value through the type's copy
        // handler.
        from.attachments.forEach((type, value) -> {
            if (type.copyOnDeath()) attachments.put(type, value);
        });
    }

    @SuppressWarnings("unchecked")
    protected void saveAttachments(CompoundTag tag) {
        JsonObject json = new JsonObject();
        // All attachments go into one shared object here, while NeoForge writes each under its own
        // registry key.
        attachments.forEach((type, value) -> {
            if (type.serializer() != null) ((AttachmentType<Object>) type).serializer().encode(value, json);
        });
        tag.json().add("neoforge:attachments", json);
    }

    @SuppressWarnings("unchecked")
    protected void loadAttachments(CompoundTag tag) {
        if (!tag.json().has("neoforge:attachments")) return;
        JsonObject json = tag.json().getAsJsonObject("neoforge:attachments");
        // Every registered serializable type decodes from that one object, not one saved entry per
        // key as in NeoForge.
        net.neoforged.neoforge.registries.NeoForgeRegistries.ATTACHMENT_TYPES.forEach(type -> {
            if (type.serializer() != null && !json.isEmpty()) {
                try {
                    attachments.put(type, ((AttachmentType<Object>) type).serializer().decode(json));
                } catch (IllegalArgumentException missing) {
                    attachments.remove(type);
                }
            }
        });
    }
}
