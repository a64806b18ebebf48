/*
 * Drives a Deerclops boss through a TestGame world one tick at a time and checks its targeting,
 * boss bar, swing timing, furniture breaking, calm departure, end-of-day departure, wall breaking,
 * and the frost and snow it leaves behind. Each test builds its own scene with game.fill and the
 * spawn helper, advances time with game.tick, then asserts on block counts, entity state and the
 * sounds, particles and payloads the game records. Some tests skip long waits by saving the
 * entity, editing a counter in the saved tag and loading it back. Seeds are fixed wherever a block
 * count depends on randomness.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.entity.ModEntities;
import com.allara.starving.entity.custom.DeerclopsEntity;
import com.allara.starving.event.DeerclopsSpawnData;
import com.allara.starving.event.PlayerPlacedBlocks;
import com.allara.starving.network.SnowstormPayload;
import com.allara.starving.sound.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FrostedIceBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class DeerclopsTest {
    private final TestGame game = new TestGame();

    /**
     * Spawns at y -60, the floor level these tests use, so count's vertical range of -61 to -59
     * covers one layer below it and one above it.
     */
    private DeerclopsEntity deerclops(double x, double z) {
        return game.spawn(ModEntities.DEERCLOPS.get(), x, -60, z);
    }

    /**
     * Counts matching blocks in the inclusive box between the two corners. For example, corners
     * (9,-60,-1) and (10,-60,1) visit 2×1×3 = 6 positions.
     */
    private int count(Block block, BlockPos from, BlockPos to) {
        int found = 0;
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) if (game.level.getBlockState(pos).is(block)) found++;
        return found;
    }

    /**
     * The square has side 2*radius+1 and is centred on x = z = 0, over the three layers -61 to
     * -59. Radius 6 therefore checks 13×13×3 = 507 positions.
     */
    private int count(Block block, int radius) {
        return count(block, new BlockPos(-radius, -61, -radius), new BlockPos(radius, -59, radius));
    }

    @Test
    void swingsAtANearbySurvivalPlayerWhoSeesItsBossBarOnlyWhileTargeted() {
        // Lays three-layer snow on the strip from x 1 to x 5 before the boss spawns at x 7.5.
        game.fill(new BlockPos(1, -60, -3), new BlockPos(5, -60, 3), Blocks.SNOW.defaultBlockState().setValue(SnowLayerBlock.LAYERS, 3));
        DeerclopsEntity deerclops = deerclops(7.5, 0.5);
        game.tick(1);
        // One tick after spawning the player has no boss bar yet, because the boss has no target.
        assertTrue(game.player.bossBars.isEmpty());
        int ticks = 0;
        while (!deerclops.isAttacking() && ticks++ < 40) game.tick(1);
        assertEquals(game.player, deerclops.getTarget());
        // iterator().next() throws if the set is empty, so this line also checks that a bar was
        // added once the player became the target.
        ServerBossEvent bar = game.player.bossBars.iterator().next();
        assertTrue(bar.isVisible());

        // The hit lands exactly 30 ticks after the swing is first seen. Health is still 20 after
        // 29 ticks, then it drops by 10 and frozen ticks are set to 240.
        game.tick(29);
        assertEquals(20.0F, game.player.getHealth());
        game.tick(1);
        assertEquals(10.0F, game.player.getHealth());
        assertEquals(240, game.player.getTicksFrozen());
        // The swing lasts 45 ticks in total: it is still attacking at 29 + 1 + 14 = 44 ticks and
        // finished at 45.
        game.tick(14);
        assertTrue(deerclops.isAttacking());
        game.tick(1);
        assertFalse(deerclops.isAttacking());

        // In creative mode the player loses the boss's target and the bar within one tick.
        game.player.setGameMode(GameType.CREATIVE);
        game.tick(1);
        assertNull(deerclops.getTarget());
        assertTrue(game.player.bossBars.isEmpty());
    }

    @Test
    void aSecondAttackerTakesTheAggroOnlyPastTheThreshold() {
        DeerclopsEntity deerclops = deerclops(0.5, 40.5);
        // The zombie is placed 40 blocks past the boss and is used only as the source of damage.
        Zombie zombie = game.spawn(EntityType.ZOMBIE, 0.5, -60, 80.5);
        // The player's hit makes the player the first target.
        game.player.attack(deerclops);
        assertEquals(game.player, deerclops.getTarget());

        // The zombie's hits total 15 + 6 = 21 with the target unchanged, then 23 after the last 2,
        // when the target switches. So the threshold lies between those two totals.
        deerclops.hurtServer(game.level, game.level.damageSources().mobAttack(zombie), 15);
        game.tick(20);
        deerclops.hurtServer(game.level, game.level.damageSources().mobAttack(zombie), 6);
        assertEquals(game.player, deerclops.getTarget());
        deerclops.hurtServer(game.level, game.level.damageSources().mobAttack(zombie), 2);
        assertEquals(zombie, deerclops.getTarget());
    }

    @Test
    void breaksNearbyFurnitureUntilCalmThenVanishes() {
        // Moves the player 200 blocks away, leaving the chests as the only thing near the boss.
        game.player.setPos(0.5, -60, 200.5);
        // Places six chests in a 2×1×3 block. After the boss turns calm exactly one is left, so it
        // broke five.
        game.fill(new BlockPos(9, -60, -1), new BlockPos(10, -60, 1), Blocks.CHEST.defaultBlockState());
        DeerclopsEntity deerclops = deerclops(0.5, 0.5);
        int ticks = 0;
        while (!deerclops.isCalm() && ticks++ < 400) game.tick(1);
        assertEquals(1, count(Blocks.CHEST, new BlockPos(9, -60, -1), new BlockPos(10, -60, 1)));
        game.tick(100);
        assertFalse(deerclops.isAttacking());

        CompoundTag saved = deerclops.saveWithoutId();
        // Setting CalmTicks to 2399 puts the calm phase one tick from its end. The next tick
        // removes the boss and plays its distant voice.
        saved.putInt("CalmTicks", 2399);
        deerclops.load(saved);
        game.tick(1);
        assertTrue(deerclops.isRemoved());
        assertEquals(ModSounds.DEERCLOPS_DISTANT_VOICE.get(), game.level.playedSounds.getLast().sound());
        // The next attack day is day 0 plus 2.
        assertEquals(0 + 2, game.level.getDataStorage().computeIfAbsent(DeerclopsSpawnData.TYPE).getNextAttackDay());
        // The level's chunk ticket list is empty after the boss leaves.
        assertTrue(game.level.getChunkSource().getTickets().isEmpty());
    }

    @Test
    void halfAMinuteBeforeItsDayIsOverItWarnsThenLeaves() {
        DeerclopsEntity deerclops = deerclops(0.5, 40.5);
        CompoundTag saved = deerclops.saveWithoutId();
        // LifeTicks 24000 - 601 = 23399. One tick later the warning idle sound at volume 1.8 has
        // played. The boss is still present after 599 more ticks and gone on the 600th.
        saved.putInt("LifeTicks", 24000 - 601);
        deerclops.load(saved);
        game.tick(1);
        assertTrue(game.level.playedSounds.stream().anyMatch(s -> s.sound() == ModSounds.DEERCLOPS_IDLE.get() && s.volume() == 1.8F));
        game.tick(599);
        assertFalse(deerclops.isRemoved());
        game.tick(1);
        assertTrue(deerclops.isRemoved());
    }

    @Test
    void walledInItBreaksThroughAndOnlyPlayerPlacedBlocksPopTheirItem() {
        // The player stands outside the east wall of the enclosure built below.
        game.player.setPos(9.5, -60, 0.5);
        // A stone box from x -3 to 4 and z -3 to 4, hollowed from -2 to 3, leaves one-block-thick
        // walls five blocks high.
        game.fill(new BlockPos(-3, -60, -3), new BlockPos(4, -56, 4), Blocks.STONE.defaultBlockState());
        game.fill(new BlockPos(-2, -60, -2), new BlockPos(3, -56, 3), Blocks.AIR.defaultBlockState());
        BlockPos stone = new BlockPos(4, -59, 0);
        BlockPos log = stone.above();
        // Opens a two-high gap in the east wall at x 4 so the player can fill it with placed
        // blocks.
        game.fill(stone, log, Blocks.AIR.defaultBlockState());
        for (BlockPos pos : List.of(stone, log)) {
            ItemStack stack = new ItemStack(pos == stone ? Items.STONE : Items.OAK_LOG);
            game.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            // Places each block through Item.useOn against the top of the block below, so stone
            // goes in first and the log then sits on it. The marker checked next shows the log was
            // recorded as player placed.
            stack.getItem().useOn(new UseOnContext(game.player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.atCenterOf(pos.below()), Direction.UP, pos.below(), false)));
        }
        assertTrue(PlayerPlacedBlocks.isPlayerPlaced(game.level, log));
        DeerclopsEntity deerclops = deerclops(0.5, 0.5);
        // Hitting the boss makes the player outside the walls its target.
        game.player.attack(deerclops);

        game.tick(60);
        assertTrue(game.level.getBlockState(stone).isAir() && game.level.getBlockState(log).isAir());
        List<ItemEntity> drops = game.level.getEntitiesOfClass(ItemEntity.class, new AABB(stone).inflate(8));
        // Within 8 blocks of the gap the drops come to exactly one stone item.
        assertEquals(List.of(Items.STONE), drops.stream().map(drop -> drop.getItem().getItem()).toList());
        // Once its block is broken, the stone position is no longer marked as player placed.
        assertFalse(PlayerPlacedBlocks.isPlayerPlaced(game.level, stone));
    }

    @Test
    void frostTrailAndStormSnowClearAfterDeathWhileTheStormFades() {
        game.player.setPos(0.5, -60, 30.5);
        // A 13×13 water layer at y -61, just under the boss, for its frost trail to freeze.
        game.fill(new BlockPos(-6, -61, -6), new BlockPos(6, -61, 6), Blocks.WATER.defaultBlockState());
        // Both seeds are fixed so the frost and snow counts are repeatable.
        game.level.getRandom().setSeed(1);
        DeerclopsEntity deerclops = deerclops(0.5, 0.5);
        deerclops.getRandom().setSeed(1);
        game.tick(60);
        // After 60 ticks there are more than 40 frosted ice blocks within radius 6 and more than
        // 100 snow blocks within radius 24.
        assertTrue(count(Blocks.FROSTED_ICE, 6) > 40);
        assertTrue(count(Blocks.SNOW, 24) > 100);

        // 1000 damage kills the boss, and its death sends a burst of 120 snowflake particles.
        deerclops.hurtServer(game.level, game.level.damageSources().playerAttack(game.player), 1000);
        assertTrue(game.level.sentParticles.stream().anyMatch(p -> p.type() == ParticleTypes.SNOWFLAKE && p.count() == 120));
        // Clears the payloads so that only storm updates sent after the death are inspected.
        game.player.receivedPayloads.clear();
        game.tick(120);
        // After 120 ticks the ice at (3,-61,0) has aged. By 320 ticks all the frosted ice has
        // turned back to water.
        assertTrue(game.level.getBlockState(new BlockPos(3, -61, 0)).getValue(FrostedIceBlock.AGE) > 0);
        game.tick(200);
        assertEquals(0, count(Blocks.FROSTED_ICE, 6));
        assertEquals(Blocks.WATER, game.level.getBlockState(new BlockPos(3, -61, 0)).getBlock());
        List<Float> fade = game.player.receivedPayloads.stream().map(p -> ((SnowstormPayload) p).intensity()).toList();
        // Each storm intensity sent is strictly lower than the one before it, and the last one is
        // 0.
        for (int i = 1; i < fade.size(); i++) assertTrue(fade.get(i) < fade.get(i - 1));
        assertEquals(0.0F, fade.getLast());
        // No snow is left anywhere within radius 30.
        assertEquals(0, count(Blocks.SNOW, 30));
    }
}
