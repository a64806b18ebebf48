// Stand-in for NeoForge
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.attribute.AmbientSounds;
import net.minecraft.world.attribute.BackgroundMusic;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.levelgen.GenerationStep;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    /**
     * The registries future is never kept or used here, unlike NeoForge.
     */
    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.builder = builder;
        this.modIds = modIds;
    }

    @Override
    public void run(CachedOutput cache) {
        builder.build().forEach((key, value) -> {
            if (!modIds.contains(key.identifier().getNamespace())) return;
            DataProvider.saveStable(cache, encode(value), output.createPathProvider(PackOutput.Target.DATA_PACK,
                    key.registry().getPath()).json(key.identifier()));
        });
    }

    @Override
    public String getName() {
        return "Registries";
    }

    /**
     * Only biomes can be written here, each built field by field as JSON, while NeoForge encodes
     * any datapack registry entry through its registry's codec.
     */
    private static JsonElement encode(Object value) {
        if (!(value instanceof Biome biome)) throw new IllegalArgumentException("No encoder for " + value);
        JsonObject json = new JsonObject();
        json.addProperty("has_precipitation", biome.hasPrecipitation());
        json.addProperty("temperature", biome.temperature());
        if (biome.temperatureModifier() != Biome.TemperatureModifier.NONE) {
            json.addProperty("temperature_modifier", lower(biome.temperatureModifier()));
        }
        json.addProperty("downfall", biome.downfall());
        JsonObject attributes = new JsonObject();
        biome.attributes().values().forEach((attribute, v) -> attributes.add("minecraft:" + attribute.name(), switch (v) {
            case AmbientSounds sounds -> AmbientSounds.CODEC.encode(sounds);
            case BackgroundMusic music -> BackgroundMusic.CODEC.encode(music);
            default -> new JsonPrimitive((Number) v);
        }));
        json.add("attributes", attributes);
        JsonObject effects = new JsonObject();
        effects.addProperty("water_color", biome.specialEffects().waterColor());
        biome.specialEffects().foliageColorOverride().ifPresent(c -> effects.addProperty("foliage_color", c));
        biome.specialEffects().grassColorOverride().ifPresent(c -> effects.addProperty("grass_color", c));
        if (biome.specialEffects().grassColorModifier() != BiomeSpecialEffects.GrassColorModifier.NONE) {
            effects.addProperty("grass_color_modifier", lower(biome.specialEffects().grassColorModifier()));
        }
        json.add("effects", effects);
        JsonObject spawners = new JsonObject();
        biome.mobSettings().spawners().forEach((category, list) -> {
            JsonArray entries = new JsonArray();
            list.forEach(w -> {
                JsonObject data = new JsonObject();
                data.addProperty("type", BuiltInRegistries.ENTITY_TYPE.getKey(w.data().type()).toString());
                data.addProperty("minCount", w.data().minCount());
                data.addProperty("maxCount", w.data().maxCount());
                JsonObject entry = new JsonObject();
                entry.add("data", data);
                entry.addProperty("weight", w.weight());
                entries.add(entry);
            });
            spawners.add(lower(category), entries);
        });
        json.add("spawners", spawners);
        // Spawn costs are always written empty, whereas NeoForge's codec writes the biome's own.
        json.add("spawn_costs", new JsonObject());
        json.add("carvers", ids(biome.generationSettings().carvers()));
        JsonArray features = new JsonArray();
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            features.add(ids(biome.generationSettings().features().getOrDefault(step, List.of())));
        }
        json.add("features", features);
        return json;
    }

    private static String lower(Enum<?> value) {
        return value.name().toLowerCase(Locale.ROOT);
    }

    private static JsonArray ids(List<? extends Holder<?>> holders) {
        JsonArray array = new JsonArray();
        holders.forEach(h -> array.add(h.unwrapKey().orElseThrow().identifier().toString()));
        return array;
    }
}
