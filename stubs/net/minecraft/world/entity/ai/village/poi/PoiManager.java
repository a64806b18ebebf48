// Stand-in for Minecraft
package net.minecraft.world.entity.ai.village.poi;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class PoiManager {
    private final Map<BlockPos, Holder<PoiType>> records = new LinkedHashMap<>();

    public void updateBlock(BlockPos pos, BlockState state) {
        records.remove(pos);
        BuiltInRegistries.POINT_OF_INTEREST_TYPE.listElements()
                .filter(holder -> holder.value().is(state)).findFirst().ifPresent(holder -> records.put(pos.immutable(), holder));
    }

    public Stream<BlockPos> findAll(Predicate<Holder<PoiType>> type, Predicate<BlockPos> pos, BlockPos center, int radius,
                                    Occupancy occupancy) {
        // The occupancy argument is ignored, so taken points are returned too; Minecraft filters
        // them by free tickets.
        return records.entrySet().stream()
                .filter(e -> e.getKey().distSqr(center) <= (double) radius * radius && type.test(e.getValue()) && pos.test(e.getKey()))
                .map(Map.Entry::getKey);
    }

    public enum Occupancy {
        HAS_SPACE, IS_OCCUPIED, ANY
    }
}
