// Stand-in for Minecraft
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public record MobSpawnSettings(Map<MobCategory, List<Weighted>> spawners) {
    public record SpawnerData(EntityType<?> type, int minCount, int maxCount) {
    }

    public record Weighted(SpawnerData data, int weight) {
    }

    public List<Weighted> getMobs(MobCategory category) {
        return spawners.getOrDefault(category, List.of());
    }

    public static class Builder {
        private final Map<MobCategory, List<Weighted>> spawners = new EnumMap<>(MobCategory.class);

        public Builder addSpawn(MobCategory category, int weight, SpawnerData data) {
            spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(new Weighted(data, weight));
            return this;
        }

        public MobSpawnSettings build() {
            // The map and its lists are shared, not copied, so later addSpawn calls alter built
            // settings, unlike Minecraft.
            return new MobSpawnSettings(spawners);
        }
    }
}
