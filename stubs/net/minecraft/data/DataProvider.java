// Stand-in for Minecraft
package net.minecraft.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;

public interface DataProvider {
    Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    Comparator<String> KEY_ORDER = Comparator.comparing((String key) -> !key.equals("type"))
            .thenComparing(key -> !key.equals("parent")).thenComparing(Comparator.naturalOrder());

    /**
     * Returns nothing here; Minecraft's run returns a CompletableFuture.
     */
    void run(CachedOutput output);

    String getName();

    /**
     * Writes at once and throws UncheckedIOException on failure, where Minecraft's saveStable
     * returns a CompletableFuture.
     */
    static void saveStable(CachedOutput output, JsonElement json, Path path) {
        try {
            output.writeIfNeeded(path, GSON.toJson(sortKeys(json)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement sortKeys(JsonElement json) {
        if (json.isJsonArray()) {
            JsonArray array = new JsonArray();
            json.getAsJsonArray().forEach(e -> array.add(sortKeys(e)));
            return array;
        }
        if (!json.isJsonObject()) return json;
        JsonObject object = new JsonObject();
        json.getAsJsonObject().entrySet().stream().sorted(Map.Entry.comparingByKey(KEY_ORDER))
                .forEach(e -> object.add(e.getKey(), sortKeys(e.getValue())));
        return object;
    }
}
