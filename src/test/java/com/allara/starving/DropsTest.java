/*
 * Kills mobs and breaks blocks in a TestGame, using game.dropped as a running total, to check
 * which cases drop the mod's stinger and living log. Each assertion compares totals taken before
 * and after an action.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.item.ModItems;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class DropsTest {
    private final TestGame game = new TestGame();

    /**
     * Health is set to 1 first so that one player hit kills the entity.
     */
    private void kill(LivingEntity entity) {
        entity.setHealth(1);
        game.player.attack(entity);
    }

    @Test
    void onlyABeeThatHasNotStungDropsAStinger() {
        Bee bee = game.spawn(EntityType.BEE, 3.5, -60, 0.5);
        Bee stung = game.spawn(EntityType.BEE, 5.5, -60, 0.5);
        // The second bee attacks the player first, so it has already stung when it dies.
        stung.doHurtTarget(game.level, game.player);
        assertTrue(stung.hasStung());
        kill(bee);
        assertEquals(1, game.dropped(ModItems.STINGER.get()));
        // Killing the stung bee and a zombie leaves the stinger total at 1, the drop from the
        // first bee.
        kill(stung);
        kill(game.spawn(EntityType.ZOMBIE, 7.5, -60, 0.5));
        assertEquals(1, game.dropped(ModItems.STINGER.get()));
    }

    @Test
    void creakingHeartDropsTwoOrThreeLivingLogsOtherBlocksNone() {
        BlockPos pos = new BlockPos(3, -60, 0);
        Set<Integer> amounts = new HashSet<>();
        // Thirty place-and-break rounds sample the random amount. Each round records how much the
        // running total grew.
        for (int i = 0; i < 30; i++) {
            int before = game.dropped(ModItems.LIVING_LOG.get());
            game.level.setBlock(pos, Blocks.CREAKING_HEART.defaultBlockState(), 3);
            assertTrue(game.player.gameMode.destroyBlock(pos));
            amounts.add(game.dropped(ModItems.LIVING_LOG.get()) - before);
        }
        // Across 30 rounds both 2 and 3 occur, and no other amount does.
        assertEquals(Set.of(2, 3), amounts);
        int logs = game.dropped(ModItems.LIVING_LOG.get());
        game.level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        assertTrue(game.player.gameMode.destroyBlock(pos));
        // Breaking stone leaves the living log total unchanged.
        assertEquals(logs, game.dropped(ModItems.LIVING_LOG.get()));
    }
}
