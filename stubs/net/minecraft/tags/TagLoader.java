// Stand-in for Minecraft
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public final class TagLoader {
    private static final Map<String, Map<String, List<String>>> BUILT_IN = Map.of("block", Map.of(
            "minecraft:logs", List.of("minecraft:oak_log"), "minecraft:leaves", List.of("minecraft:oak_leaves")));

    private TagLoader() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void bind(Registry<T> registry) {
        Map<Identifier, JsonElement> files = ResourceManager.listJson("data", "tags/" + registry.key().identifier().getPath());
        BUILT_IN.getOrDefault(registry.key().identifier().getPath(), Map.of()).forEach((tag, members) -> {
            JsonObject file = files.computeIfAbsent(Identifier.parse(tag), id -> new JsonObject()).getAsJsonObject();
            if (!file.has("values")) file.add("values", new JsonArray());
            members.forEach(file.getAsJsonArray("values")::add);
        });
        Map<Identifier, Set<Identifier>> resolved = new HashMap<>();
        for (Identifier tag : files.keySet()) resolve(tag, files, resolved, new HashSet<>());
        Map<Holder.Reference<T>, Set<TagKey<T>>> byHolder = new HashMap<>();
        registry.listElements().forEach(holder -> byHolder.put(holder, new HashSet<>()));
        // Skips members missing from the registry; Minecraft rejects a tag whose required entries
        // are missing and only skips entries marked not required.
        resolved.forEach((tag, members) -> members.forEach(member -> registry.get(member).ifPresent(holder ->
                byHolder.get(holder).add(TagKey.create((net.minecraft.resources.ResourceKey<Registry<T>>) registry.key(), tag)))));
        byHolder.forEach(Holder.Reference::bindTags);
    }

    private static Set<Identifier> resolve(Identifier tag, Map<Identifier, JsonElement> files, Map<Identifier, Set<Identifier>> resolved,
                                           Set<Identifier> visiting) {
        if (resolved.containsKey(tag)) return resolved.get(tag);
        Set<Identifier> members = new LinkedHashSet<>();
        // A cycle or a missing referenced tag yields an empty set here; Minecraft reports such
        // tags as errors and does not load them.
        if (files.containsKey(tag) && visiting.add(tag)) {
            for (JsonElement value : files.get(tag).getAsJsonObject().getAsJsonArray("values")) {
                String entry = value.isJsonObject() ? ((JsonObject) value).get("id").getAsString() : value.getAsString();
                if (entry.startsWith("#")) members.addAll(resolve(Identifier.parse(entry.substring(1)), files, resolved, visiting));
                else members.add(Identifier.parse(entry));
            }
        }
        resolved.put(tag, members);
        return members;
    }
}
