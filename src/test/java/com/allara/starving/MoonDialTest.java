/*
 * Checks the moon dial block through one long scenario, run as player clicks on the block's top
 * face. Water buckets fill and drain the dial. While it is filled, random ticks bring its moon
 * phase into line with the level's day time. Its light emission follows the phase and the water
 * level. Each step depends on the state left by the one before, so the assertions must stay in
 * this order.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.block.ModBlocks;
import com.allara.starving.block.ModMoonDialBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class MoonDialTest {
    private final TestGame game = new TestGame();
    private final BlockPos pos = new BlockPos(0, -60, 2);

    /**
     * A fresh one-item stack goes into the main hand and is used on the top face at the block
     * centre. The interaction result comes from the server game mode, so it shows whether the
     * block handled the click or passed it on.
     */
    private InteractionResult use(Item item) {
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return game.player.gameMode.useItemOn(game.player, game.level, game.player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    private BlockState dial() {
        return game.level.getBlockState(pos);
    }

    @Test
    void bucketsFillAndEmptyTheDialAndARandomTickFollowsTheMoon() {
        game.level.setBlock(pos, ModBlocks.MOON_DIAL.get().defaultBlockState(), 3);
        // Day 3 at tick 13000 (3 * 24000 + 13000 = 85000). Filling at this time is expected to
        // store phase 3.
        game.level.setDayTime(3 * 24000L + 13000L);

        // An empty bucket on an empty dial has nothing to take, so the click passes.
        assertEquals(InteractionResult.PASS, use(Items.BUCKET));
        assertEquals(InteractionResult.SUCCESS, use(Items.WATER_BUCKET));
        assertEquals(3, dial().getValue(ModMoonDialBlock.WATER_LEVEL));
        assertEquals(3, dial().getValue(ModMoonDialBlock.MOON_PHASE));
        // With the dial filled, light is 4 at phase 3. It is expected to drop to 2 at phase 4 and
        // to 0 once drained.
        assertEquals(4, dial().getLightEmission());
        assertEquals(Items.BUCKET, game.player.getMainHandItem().getItem());
        assertTrue(game.level.playedSounds.stream().anyMatch(s -> s.sound() == SoundEvents.BUCKET_EMPTY));
        assertTrue(game.level.gameEvents.contains(GameEvent.FLUID_PLACE));
        // The dial is already filled, so a second water bucket passes. An unrelated item such as a
        // bone passes too.
        assertEquals(InteractionResult.PASS, use(Items.WATER_BUCKET));
        assertEquals(InteractionResult.PASS, use(Items.BONE));

        // Moving to day 4 makes the stored phase 3 stale. Only a random tick is expected to update
        // it.
        game.level.setDayTime(4 * 24000L + 13000L);
        // The fixed seed makes the tick on which the dial gets a random tick repeatable. The loop
        // stops as soon as the phase changes, or after 20000 ticks.
        game.level.getRandom().setSeed(14);
        for (int i = 0; i < 20000 && dial().getValue(ModMoonDialBlock.MOON_PHASE) == 3; i++) game.tick(1);
        assertEquals(4, dial().getValue(ModMoonDialBlock.MOON_PHASE));
        assertEquals(2, dial().getLightEmission());
        assertTrue(game.level.playedSounds.stream().anyMatch(s -> s.sound() == SoundEvents.BEACON_AMBIENT));

        // Draining gives back a water bucket, clears the water level and light, and stops random
        // ticking. Phase updates then wait until the dial is refilled.
        assertEquals(InteractionResult.SUCCESS, use(Items.BUCKET));
        assertEquals(0, dial().getValue(ModMoonDialBlock.WATER_LEVEL));
        assertEquals(0, dial().getLightEmission());
        assertFalse(dial().isRandomlyTicking());
        assertEquals(Items.WATER_BUCKET, game.player.getMainHandItem().getItem());
        assertTrue(game.level.gameEvents.contains(GameEvent.FLUID_PICKUP));
    }
}
