/*
 * Checks crawling horror behaviour on the server by spawning horrors at y -60, setting the
 * player's sanity and reading positions, targets, removals and drops after ticks. Spawning is
 * sampled in 200-tick intervals with a seeded level random; the other cases place horrors directly
 * and watch how they follow, target, vanish and die.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.attribute.ModAttributes;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.entity.custom.CrawlingHorrorEntity;
import com.allara.starving.item.ModItems;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class CrawlingHorrorTest {
    private final TestGame game = new TestGame();

    private CrawlingHorrorEntity horror(double x, double z) {
        return game.spawn(ModEntities.CRAWLING_HORROR.get(), x, -60, z);
    }

    /** One spawn interval at sanity 50; checks where new horrors stand. */
    private void spawnInterval(Set<CrawlingHorrorEntity> seen) {
        game.setSanity(50);
        game.tick(200);
        List<CrawlingHorrorEntity> horrors = game.level.getEntitiesOfClass(CrawlingHorrorEntity.class, new AABB(-100, -64, -100, 100, 64, 100));
        assertTrue(horrors.size() <= 2, horrors.toString());
        for (CrawlingHorrorEntity horror : horrors) {
            BlockPos pos = horror.blockPosition();
            // Horrors already seen may have walked since spawning, so only a newly seen horror's
            // position is checked.
            if (!seen.add(horror)) continue;
            // A new horror must stand within 20 blocks on x and z at y -60, and at x >= 0 because
            // the x < 0 half of the floor below is water.
            assertTrue(Math.abs(pos.getX()) <= 20 && Math.abs(pos.getZ()) <= 20 && pos.getY() == -60, pos.toString());
            assertTrue(pos.getX() >= 0, "spawned over water at " + pos);
        }
    }

    @Test
    void lowSanityBringsAtMostTwoHorrorsOnStandableGround() {
        // Fills the floor layer from x -20 to -1 with water; seed 6 fixes the random spawn rolls.
        game.fill(new BlockPos(-20, -61, -20), new BlockPos(-1, -61, 20), Blocks.WATER.defaultBlockState());
        game.level.getRandom().setSeed(6);
        Set<CrawlingHorrorEntity> seen = new HashSet<>();
        // Up to 60 intervals to reach two horrors, then eight more must add none, showing the cap
        // of two.
        for (int interval = 0; interval < 60 && seen.size() < 2; interval++) spawnInterval(seen);
        assertEquals(2, seen.size());
        for (int interval = 0; interval < 8; interval++) spawnInterval(seen);
        assertEquals(2, seen.size());
    }

    @Test
    void followsFromBeyondEightBlocksWithinThirty() {
        // The near horror starts 20 blocks out and must end 7 to 9 blocks from the player; the far
        // one at z 35.5 is past 30 and must not move.
        CrawlingHorrorEntity near = horror(20.5, 0.5);
        CrawlingHorrorEntity far = horror(0.5, 35.5);
        game.setSanity(50);
        game.tick(150);
        float distance = near.distanceTo(game.player);
        assertTrue(distance > 7 && distance < 9, "at " + distance);
        assertEquals(35.5, far.getZ(), 1e-6);
    }

    @Test
    void targetsOnlyPlayersBelowThirty() {
        CrawlingHorrorEntity horror = horror(5.5, 0.5);
        // The seed fixes the horror's random rolls; 100 ticks at exactly 30 bring no target, 29
        // must bring one within 100 ticks, and one tick back at 30 drops it.
        horror.getRandom().setSeed(3);
        for (int i = 0; i < 100; i++) {
            game.setSanity(30);
            game.tick(1);
            assertNull(horror.getTarget());
        }
        for (int i = 0; i < 100 && horror.getTarget() == null; i++) {
            game.setSanity(29);
            game.tick(1);
        }
        assertSame(game.player, horror.getTarget());
        game.setSanity(30);
        game.tick(1);
        assertNull(horror.getTarget());
    }

    @Test
    void vanishesBeyondFortyBlocksOfEveryLowSanityPlayerAndWhenSanityIsBack() {
        CrawlingHorrorEntity far = horror(30.5, 30.5);
        CrawlingHorrorEntity near = horror(10.5, 0.5);
        // A second player at (-32.5, 32.5) with sanity 50 keeps the horror beside it; the one at
        // (30.5, 30.5) is about 63 blocks from it and about 43 from the origin.
        ServerPlayer second = game.server.getPlayerList().placeNewPlayer(game.level, "Second", -32.5, -60, 32.5);
        second.getAttribute(ModAttributes.SANITY).setBaseValue(50);
        CrawlingHorrorEntity besideSecond = horror(-31.5, 31.5);
        game.setSanity(50);
        game.tick(200);
        assertTrue(far.isRemoved());
        assertFalse(near.isRemoved());
        assertFalse(besideSecond.isRemoved());
        // Sanity 100 removes even the near horror within 200 ticks.
        game.setSanity(100);
        game.tick(200);
        assertTrue(near.isRemoved());
    }

    @Test
    void killingOneRestoresSanityOnlyForPlayersAndDropsFuel() {
        game.setSanity(50);
        CrawlingHorrorEntity horror = horror(1.5, 0.5);
        horror.setHealth(1);
        game.player.attack(horror);
        // The player's kill at sanity 50 gives 65, a gain of 15, and one nightmare fuel.
        assertEquals(65, game.sanity(), 1e-9);
        assertEquals(1, game.dropped(ModItems.NIGHTMARE_FUEL.get()));

        Zombie zombie = game.spawn(EntityType.ZOMBIE, 2.5, -60, 0.5);
        CrawlingHorrorEntity other = horror(3.5, 0.5);
        other.setHealth(1);
        // A zombie's kill still drops fuel, raising the count to 2, while the player's sanity
        // stays 65.
        zombie.doHurtTarget(game.level, other);
        assertTrue(other.isDeadOrDying());
        assertEquals(65, game.sanity(), 1e-9);
        assertEquals(2, game.dropped(ModItems.NIGHTMARE_FUEL.get()));
    }
}
