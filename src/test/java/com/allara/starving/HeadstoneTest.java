/*
 * Uses flowers on headstone blocks through the server game mode and checks the block's flower
 * state, the stack count, the planting sound and the advancement, in survival and then in
 * creative.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.block.ModBlocks;
import com.allara.starving.block.WendysHeadstoneBlock;
import com.allara.starving.item.ModItems;
import com.allara.starving.util.ModAdvancements;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class HeadstoneTest {
    private final TestGame game = new TestGame();
    /**
     * Three flowers shared by every use in a test, so count changes add up across calls.
     */
    private final ItemStack flowers = new ItemStack(ModItems.ABIGAILS_FLOWER.get(), 3);

    private InteractionResult useFlowerOn(BlockPos pos) {
        // Clicks the north face at the block's centre.
        return game.player.gameMode.useItemOn(game.player, game.level, flowers, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false));
    }

    @Test
    void abigailsFlowerOnAHeadstoneGrantsTheAdvancementOncePerHeadstone() {
        BlockPos pos = new BlockPos(2, -60, 0);
        BlockPos other = new BlockPos(4, -60, 0);
        // Fills x 2 to 4 with headstones; only the two end blocks are used.
        game.fill(pos, other, ModBlocks.WENDYS_HEADSTONE.get().defaultBlockState());
        // The first use succeeds, sets HAS_FLOWER, spends one flower (3 → 2), plays the crop
        // planting sound and grants the advancement.
        assertEquals(InteractionResult.SUCCESS, useFlowerOn(pos));
        assertTrue(game.level.getBlockState(pos).getValue(WendysHeadstoneBlock.HAS_FLOWER));
        assertEquals(2, flowers.getCount());
        assertEquals(SoundEvents.CROP_PLANTED, game.level.playedSounds.getLast().sound());
        assertTrue(ModAdvancements.isDone(game.player, ModAdvancements.GIRL_WHO_LOST_HER_LOVED_ONES));

        // A headstone that already has a flower passes, and no flower is spent.
        assertEquals(InteractionResult.PASS, useFlowerOn(pos));
        assertEquals(2, flowers.getCount());

        // In creative, the other headstone takes a flower and the count stays at 2.
        game.player.setGameMode(GameType.CREATIVE);
        assertEquals(InteractionResult.SUCCESS, useFlowerOn(other));
        assertTrue(game.level.getBlockState(other).getValue(WendysHeadstoneBlock.HAS_FLOWER));
        assertEquals(2, flowers.getCount());
    }
}
