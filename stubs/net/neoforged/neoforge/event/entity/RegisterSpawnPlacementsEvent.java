// Stand-in for NeoForge
package net.neoforged.neoforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    public static final Map<EntityType<?>, Placement<?>> PLACEMENTS = new LinkedHashMap<>();

    public record Placement<T extends Entity>(SpawnPlacementType type, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
    }

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap,
                                            SpawnPredicate<T> predicate, Operation operation) {
        // OR and AND never combine predicates here; they only fill an empty slot, whereas NeoForge
        // merges them with the existing predicate.
        if (operation == Operation.REPLACE || !PLACEMENTS.containsKey(type)) {
            PLACEMENTS.put(type, new Placement<>(placement, heightmap, predicate));
        }
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random);
    }

    public enum Operation {
        REPLACE, OR, AND
    }
}
