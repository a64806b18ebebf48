/*
 * Checks the per-tick sanity rate. rate() resets sanity to 100, runs 20 ticks and averages the
 * change. Expected rates are set for darkness by light band, nearby monsters, horrors at low
 * sanity, armour, full health and full food. Creative mode is exempt, respawn resets sanity to
 * 100, and removing a player clears their rates. Sanity is also bounded between 0 and 200.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.allara.starving.attribute.ModAttributes;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.item.ModItems;
import com.allara.starving.sanity.SanityManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SanityTest {
    /**
     * Tolerance for comparing per-tick rates, which are fractional.
     */
    private static final double EPS = 1e-9;
    private final TestGame game = new TestGame();

    /**
     * Before each test: with health and food below full, neither of their restores applies. Open
     * ground at noon therefore gives a rate of 0.
     */
    @BeforeEach
    void noonHurtAndPeckish() {
        game.level.setDayTime(6000);
        game.player.setHealth(10);
        game.player.getFoodData().setFoodLevel(19);
    }

    /** Sanity change per tick over a second of play, starting from 100. */
    private double rate() {
        game.setSanity(100);
        game.tick(20);
        // 20 ticks from 100 ending at 98.13 give (98.13 - 100) / 20 = -0.0935.
        return (game.sanity() - 100) / 20;
    }

    /** A stone room 3 wide, 3 high and 14 long around the player, no light inside. */
    private void darkRoom() {
        game.fill(new BlockPos(-2, -61, -2), new BlockPos(2, -57, 13), Blocks.STONE.defaultBlockState());
        game.fill(new BlockPos(-1, -60, -1), new BlockPos(1, -58, 12), Blocks.AIR.defaultBlockState());
    }

    @Test
    void darknessDrainsByLightBand() {
        assertEquals(0, rate(), EPS);
        darkRoom();
        // Complete darkness drains 0.0935 per tick. Glowstone 8 blocks away cuts this to 0.008,
        // and a second one 4 blocks away cuts it to 0.004.
        assertEquals(-0.0935, rate(), EPS);
        game.level.setBlock(new BlockPos(0, -60, 8), Blocks.GLOWSTONE.defaultBlockState(), 3);
        assertEquals(-0.008, rate(), EPS);
        game.level.setBlock(new BlockPos(0, -60, 4), Blocks.GLOWSTONE.defaultBlockState(), 3);
        assertEquals(-0.004, rate(), EPS);
    }

    @Test
    void fullHealthAndFullFoodEachRestore() {
        game.player.setHealth(game.player.getMaxHealth());
        // Full health adds 0.008 per tick, and full food adds another 0.008, for 0.016.
        assertEquals(0.008, rate(), EPS);
        game.player.getFoodData().setFoodLevel(20);
        assertEquals(0.016, rate(), EPS);
    }

    @Test
    void monstersAndDeerclopsNearbyDrain() {
        // A zombie 20 blocks away has no effect. At 10 blocks it drains 0.033.
        Zombie far = game.spawn(EntityType.ZOMBIE, 20.5, -60, 0.5);
        assertEquals(0, rate(), EPS);
        far.discard();
        game.spawn(EntityType.ZOMBIE, 10.5, -60, 0.5);
        assertEquals(-0.033, rate(), EPS);
        // The seed keeps the Deerclops's behaviour repeatable over the 20 ticks. It adds a drain
        // of 0.333 on top of the zombie's.
        game.spawn(ModEntities.DEERCLOPS.get(), 3.5, -60, 0.5).getRandom().setSeed(1);
        assertEquals(-0.033 - 0.333, rate(), EPS);
    }

    @Test
    void horrorsDrainOnlyAtThirtyOrBelow() {
        game.spawn(ModEntities.CRAWLING_HORROR.get(), 10.5, -60, 0.5);
        // Above 30 sanity the horror has no effect. At 30 it drains 0.033 in a single tick.
        game.setSanity(31);
        game.tick(1);
        assertEquals(31, game.sanity(), EPS);
        game.setSanity(30);
        game.tick(1);
        assertEquals(30 - 0.033, game.sanity(), EPS);
    }

    @Test
    void nightmareArmorDrainsGarlandRestores() {
        game.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.NIGHT_CHESTPLATE.get()));
        // The chestplate drains 0.003. The garland restores 0.002, netting -0.001.
        assertEquals(-0.003, rate(), EPS);
        game.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.GARLAND.get()));
        assertEquals(-0.001, rate(), EPS);
    }

    @Test
    void creativePlayersKeepTheirSanity() {
        darkRoom();
        game.player.setGameMode(GameType.CREATIVE);
        assertEquals(0, rate(), EPS);
    }

    @Test
    void respawnGivesHundredAndLogoutClearsRates() {
        // Respawning creates a new player whose sanity starts at 100.
        ServerPlayer player = game.server.getPlayerList().respawn(game.player);
        AttributeInstance sanity = player.getAttribute(ModAttributes.SANITY);
        assertEquals(100, sanity.getValue());
        game.tick(1);
        // After resetting to 100, one application adds 0.016: full health and full food each give
        // 0.008 for the respawned player.
        sanity.setBaseValue(100);
        SanityManager.getInstance().applySanityChanges(player);
        assertEquals(100.016, sanity.getValue(), EPS);
        game.server.getPlayerList().remove(player);
        // Once the player is removed from the list, applying changes must leave sanity where it
        // was.
        SanityManager.getInstance().applySanityChanges(player);
        assertEquals(100.016, sanity.getValue(), EPS);
    }

    @Test
    void sanityStaysWithinZeroAndTwoHundred() {
        // With full health sanity would rise, so it must stop at 200. In the dark room, 0.05 must
        // stop at 0 instead of going negative.
        game.player.setHealth(game.player.getMaxHealth());
        game.setSanity(200);
        game.tick(20);
        assertEquals(200, game.player.getAttribute(ModAttributes.SANITY).getBaseValue());
        darkRoom();
        game.setSanity(0.05);
        game.tick(20);
        assertEquals(0, game.player.getAttribute(ModAttributes.SANITY).getBaseValue());
    }
}
