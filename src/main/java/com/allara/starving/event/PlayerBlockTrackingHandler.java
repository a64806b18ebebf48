/*
 * Records which block positions players place in each server level and forgets a position when the
 * block there is broken, storing both in PlayerPlacedBlocks. Multi-block placements record each
 * replaced position, placements by non-player entities are ignored, and levels that are not server
 * levels are skipped.
 */
package com.allara.starving.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.BlockSnapshot;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public final class PlayerBlockTrackingHandler {
    public static void init() {
        NeoForge.EVENT_BUS.register(new PlayerBlockTrackingHandler());
    }

    @SubscribeEvent
    public void onEntityPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        // Multi-place is checked first because it arrives as a subtype of the single place event;
        // each snapshot carries its own level and position.
        if (event instanceof BlockEvent.EntityMultiPlaceEvent multi) {
            for (BlockSnapshot snapshot : multi.getReplacedBlockSnapshots()) {
                ServerLevel level = asServerLevel(snapshot.getLevel());
                if (level != null) {
                    PlayerPlacedBlocks.get(level).add(snapshot.getPos());
                }
            }
            return;
        }
        ServerLevel level = asServerLevel(event.getLevel());
        if (level != null) {
            PlayerPlacedBlocks.get(level).add(event.getPos());
        }
    }

    @SubscribeEvent
    public void onBreak(BreakBlockEvent event) {
        // Any break clears the mark, whoever breaks the block, so a block that later appears there
        // is not counted as player placed.
        ServerLevel level = asServerLevel(event.getLevel());
        if (level != null) {
            PlayerPlacedBlocks.get(level).remove(event.getPos());
        }
    }

    private static ServerLevel asServerLevel(LevelAccessor accessor) {
        return accessor instanceof ServerLevel level ? level : null;
    }
}
