// Stand-in for Minecraft
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final Map<Identifier, SavedData> cache = new HashMap<>();
    /**
     * Saved entries live only in this in-memory map, never on disk as in Minecraft.
     */
    private final Map<Identifier, JsonElement> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type.id(), id -> saved.containsKey(id)
                ? type.codec().decode(saved.get(id)) : type.constructor().get());
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> void save(SavedDataType<T> type) {
        T data = (T) cache.get(type.id());
        if (data != null && data.isDirty()) {
            saved.put(type.id(), type.codec().encode(data));
            data.setDirty(false);
        }
    }

    public void unload() {
        cache.clear();
    }
}
