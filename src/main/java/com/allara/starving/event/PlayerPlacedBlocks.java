/*
 * Keeps a saved per-level set of player-placed block positions packed as longs, reached through
 * get, which loads the set from the level's data storage or creates it. The set is written and
 * read back as a plain stream of longs in insertion order. It holds at most 65536 positions by
 * evicting the oldest, and it is marked dirty only when it actually changes.
 */
package com.allara.starving.event;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.longs.LongLinkedOpenHashSet;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class PlayerPlacedBlocks extends SavedData {
    private static final int MAX_TRACKED = 65536;

    /**
     * Decoding re-adds the longs in stream order and encoding writes the linked set's iteration
     * order, so the eviction order survives a save and reload.
     */
    public static final Codec<PlayerPlacedBlocks> CODEC = Codec.LONG_STREAM.xmap(stream -> {
        PlayerPlacedBlocks data = new PlayerPlacedBlocks();
        stream.forEach(data.positions::add);
        return data;
    }, data -> Arrays.stream(data.positions.toLongArray()));

    public static final SavedDataType<PlayerPlacedBlocks> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("starving", "player_placed_blocks"),
            PlayerPlacedBlocks::new,
            CODEC
    );

    /** Insertion-ordered so the oldest entry drops first once the cap is reached. */
    private final LongLinkedOpenHashSet positions = new LongLinkedOpenHashSet();

    public static PlayerPlacedBlocks get(ServerLevel level) {
        // When nothing has been saved yet, the no-argument constructor supplies an empty set.
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public static boolean isPlayerPlaced(ServerLevel level, BlockPos pos) {
        return get(level).contains(pos);
    }

    public boolean contains(BlockPos pos) {
        return positions.contains(pos.asLong());
    }

    public void add(BlockPos pos) {
        // A duplicate add returns false and leaves the entry's position in the order unchanged;
        // the 65537th distinct position evicts the oldest one.
        if (positions.add(pos.asLong())) {
            if (positions.size() > MAX_TRACKED) {
                positions.removeFirstLong();
            }
            setDirty();
        }
    }

    public void remove(BlockPos pos) {
        // Removing a position that is not in the set leaves the data unmarked.
        if (positions.remove(pos.asLong())) {
            setDirty();
        }
    }

    public int size() {
        return positions.size();
    }
}
