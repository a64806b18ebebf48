/*
 * Checks the per-level record of player-placed blocks. Block placements made by players are
 * recorded and those made by other entities are not. Breaking a recorded block removes it, and a
 * multi-block placement records every part. The record is expected to survive a save and reload.
 * It also has a size cap that evicts the oldest entry first.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.event.PlayerPlacedBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.BlockSnapshot;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;

class PlacedBlocksTest {
    private final TestGame game = new TestGame();

    /**
     * Places stone as the player on the top face of the ground block. The placement must succeed,
     * and the position above is returned.
     */
    private BlockPos placeStoneOn(BlockPos ground) {
        ItemStack stone = new ItemStack(Items.STONE);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, stone);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false);
        assertEquals(InteractionResult.SUCCESS, game.player.gameMode.useItemOn(game.player, game.level, stone, InteractionHand.MAIN_HAND, hit));
        return ground.above();
    }

    @Test
    void playerPlacedBlocksAreRecordedUntilBroken() {
        BlockPos placed = placeStoneOn(new BlockPos(2, -61, 0));
        assertTrue(game.level.getBlockState(placed).is(Blocks.STONE));
        assertTrue(PlayerPlacedBlocks.isPlayerPlaced(game.level, placed));

        BlockPos byZombie = new BlockPos(4, -60, 0);
        game.level.setBlock(byZombie, Blocks.DIRT.defaultBlockState(), 3);
        // Posts a placement event with a zombie as the placer, to check that only player
        // placements are recorded.
        NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(new BlockSnapshot(game.level, byZombie, Blocks.AIR.defaultBlockState()),
                Blocks.GRASS_BLOCK.defaultBlockState(), game.spawn(EntityType.ZOMBIE, 4.5, -60, 1.5)));
        assertFalse(PlayerPlacedBlocks.isPlayerPlaced(game.level, byZombie));

        assertTrue(game.player.gameMode.destroyBlock(placed));
        assertFalse(PlayerPlacedBlocks.isPlayerPlaced(game.level, placed));
    }

    @Test
    void multiPlacementsRecordEveryPart() {
        BlockPos lower = new BlockPos(6, -60, 0), upper = lower.above();
        // A two-part placement event from the player must record both parts.
        NeoForge.EVENT_BUS.post(new BlockEvent.EntityMultiPlaceEvent(List.of(new BlockSnapshot(game.level, lower, Blocks.AIR.defaultBlockState()),
                new BlockSnapshot(game.level, upper, Blocks.AIR.defaultBlockState())), Blocks.GRASS_BLOCK.defaultBlockState(), game.player));
        assertTrue(PlayerPlacedBlocks.isPlayerPlaced(game.level, lower));
        assertTrue(PlayerPlacedBlocks.isPlayerPlaced(game.level, upper));
    }

    @Test
    void recordsSurviveSaveAndLoad() {
        BlockPos first = placeStoneOn(new BlockPos(2, -61, 0));
        BlockPos second = placeStoneOn(new BlockPos(-3, -61, 7));
        DimensionDataStorage storage = game.level.getDataStorage();
        PlayerPlacedBlocks before = PlayerPlacedBlocks.get(game.level);
        // Saving and unloading drops the cached instance, so the next get reads the saved data
        // back.
        storage.save(PlayerPlacedBlocks.TYPE);
        storage.unload();
        PlayerPlacedBlocks loaded = PlayerPlacedBlocks.get(game.level);
        assertNotSame(before, loaded);
        assertEquals(2, loaded.size());
        assertTrue(loaded.contains(first) && loaded.contains(second));
    }

    @Test
    void theOldestRecordDropsPastTheCap() {
        PlayerPlacedBlocks data = PlayerPlacedBlocks.get(game.level);
        // Adds 65537 positions (x from 0 to 65536). The size stays at 65536: the first one added
        // is evicted and the second is kept.
        for (int i = 0; i <= 65536; i++) data.add(new BlockPos(i, 0, 0));
        assertEquals(65536, data.size());
        assertFalse(data.contains(BlockPos.ZERO));
        assertTrue(data.contains(new BlockPos(1, 0, 0)));
    }
}
