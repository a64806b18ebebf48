package com.allara.starving.event;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FrostedIceBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class FrostTrail {
    /** Ticks between Frosted Ice ages; four ages then it turns back to water. */
    private static final int STAGE_TICKS = 60;
    /** Cap on tracked tiles so a long storm on a big map can not hoard memory. */
    private static final int MAX_TRACKED = 4000;

    /**
     * Weak keys let an unloaded level and its trail be released without explicit cleanup.
     */
    private static final Map<ServerLevel, Map<Long, Long>> TRAILS = new WeakHashMap<>();

    private FrostTrail() {
    }

    /** Freeze a block into fresh Frosted Ice and start its short life. */
    public static void freeze(ServerLevel level, BlockPos pos) {
        // Only blocks that were really changed are tracked.
        if (!level.setBlock(pos, Blocks.FROSTED_ICE.defaultBlockState(), 3)) {
            return;
        }
        Map<Long, Long> trail = TRAILS.computeIfAbsent(level, l -> new LinkedHashMap<>());
        if (trail.size() >= MAX_TRACKED && !trail.containsKey(pos.asLong())) {
            // At the cap the oldest tracked tile turns back to water right away to make room.
            Iterator<Map.Entry<Long, Long>> oldest = trail.entrySet().iterator();
            if (oldest.hasNext()) {
                BlockPos stale = BlockPos.of(oldest.next().getKey());
                oldest.remove();
                level.setBlock(stale, Blocks.WATER.defaultBlockState(), 3);
            }
        }
        // The value is the game time of the next age step, not a duration.
        trail.put(pos.asLong(), level.getGameTime() + STAGE_TICKS);
    }

    /** Push back the next age step of a tile that is already tracked. */
    public static void refresh(ServerLevel level, BlockPos pos) {
        Map<Long, Long> trail = TRAILS.get(level);
        if (trail == null) {
            return;
        }
        long key = pos.asLong();
        if (trail.containsKey(key)) {
            trail.put(key, level.getGameTime() + STAGE_TICKS);
        }
    }

    /** Advance every due tile one age, turning fully aged ones back to water. */
    public static void tick(ServerLevel level) {
        Map<Long, Long> trail = TRAILS.get(level);
        if (trail == null || trail.isEmpty()) {
            return;
        }
        long now = level.getGameTime();
        Iterator<Map.Entry<Long, Long>> iterator = trail.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, Long> entry = iterator.next();
            if (now < entry.getValue()) {
                continue;
            }
            BlockPos pos = BlockPos.of(entry.getKey());
            BlockState state = level.getBlockState(pos);
            // Tiles broken or changed by anything else are simply forgotten.
            if (!state.is(Blocks.FROSTED_ICE)) {
                iterator.remove();
                continue;
            }
            int age = state.getValue(FrostedIceBlock.AGE);
            // Age 3 is the last frosted ice age, so a due tile at 3 melts instead of aging.
            if (age >= 3) {
                level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
                iterator.remove();
                continue;
            }
            // Flag 2 sends the change to clients without block updates to neighbours, so aging
            // does not wake nearby blocks.
            level.setBlock(pos, state.setValue(FrostedIceBlock.AGE, age + 1), 2);
            entry.setValue(now + STAGE_TICKS);
        }
    }
}
