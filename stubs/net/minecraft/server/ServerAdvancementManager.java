// Stand-in for Minecraft
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStackTemplate;

public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> advancements = new LinkedHashMap<>();

    public ServerAdvancementManager() {
        ResourceManager.listJson("data", "advancement").forEach((id, json) -> add(new AdvancementHolder(id, parse(json.getAsJsonObject()))));
    }

    public void add(AdvancementHolder holder) {
        advancements.put(holder.id(), holder);
    }

    private static Advancement parse(JsonObject json) {
        Optional<DisplayInfo> display = Optional.ofNullable(json.getAsJsonObject("display")).map(d -> {
            JsonObject icon = d.getAsJsonObject("icon");
            return new DisplayInfo(new ItemStackTemplate(BuiltInRegistries.ITEM.getValue(Identifier.parse(icon.get("id").getAsString())),
                    icon.has("count") ? icon.get("count").getAsInt() : 1), text(d.get("title")), text(d.get("description")),
                    AdvancementType.valueOf(d.has("frame") ? d.get("frame").getAsString().toUpperCase(Locale.ROOT) : "TASK"));
        });
        // Keeps only the criterion names; Minecraft also decodes each criterion's trigger and
        // conditions, plus rewards and requirements.
        return new Advancement(Optional.ofNullable(json.get("parent")).map(p -> Identifier.parse(p.getAsString())), display,
                json.getAsJsonObject("criteria").keySet());
    }

    /**
     * Reads only a translation key or a plain string; Minecraft decodes full text components with
     * styles, arguments and siblings.
     */
    private static Component text(JsonElement json) {
        return json.isJsonObject() ? Component.translatable(json.getAsJsonObject().get("translate").getAsString())
                : Component.literal(json.getAsString());
    }

    public Collection<AdvancementHolder> getAllAdvancements() {
        return advancements.values();
    }

    public AdvancementHolder get(Identifier id) {
        return advancements.get(id);
    }
}
