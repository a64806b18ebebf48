// Stand-in for Minecraft
package net.minecraft.client.renderer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class ShaderManager {
    private final Map<Identifier, PostChain> postChains = new HashMap<>();

    /**
     * Reads post_effect JSON from the classpath on first request and caches it; Minecraft loads
     * post effect definitions through its resource reload instead.
     */
    public PostChain getPostChain(Identifier id, Set<Identifier> allowedTargets) {
        PostChain chain = postChains.get(id);
        if (chain != null) return chain;
        String path = "assets/" + id.getNamespace() + "/post_effect/" + id.getPath() + ".json";
        try (InputStream in = ShaderManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            chain = new PostChain(id, json, allowedTargets);
        } catch (IOException | RuntimeException e) {
            LogUtils.getLogger().warn("Failed to load post chain {}", id, e);
            return null;
        }
        postChains.put(id, chain);
        return chain;
    }
}
