/*
 * Checks killer bee behaviour. A nest releases a stored bee that stings with poison, drops its
 * target, flies home, and comes out again after the nest's data is saved and loaded. Egg-spawned
 * bees sting with poison that depends on difficulty. Bees pick other mobs as targets but never
 * bees. A hurt bee alerts a neighbour only when the attacker is in sight. Each test creates its
 * own TestGame, finds bees with a fixed box query and fixes bee seeds where timing depends on
 * randomness.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.block.ModBlocks;
import com.allara.starving.block.entity.KillerBeeNestBlockEntity;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.entity.custom.KillerBeeEntity;
import com.allara.starving.item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class KillerBeeTest {
    @Test
    void beeFromItsNestStingsGivesUpGoesHomeAndComesOutAgainAfterTheNestIsReloaded() {
        TestGame game = new TestGame();
        // Difficulty is set before the sting; the easy and hard test shows that poison depends on
        // it.
        game.level.setDifficulty(Difficulty.NORMAL);
        BlockPos nestPos = new BlockPos(6, -60, 0);
        game.level.setBlock(nestPos, ModBlocks.KILLER_BEE_NEST.get().defaultBlockState().setValue(BeehiveBlock.FACING, Direction.WEST), 3);
        KillerBeeNestBlockEntity nest = (KillerBeeNestBlockEntity) game.level.getBlockEntity(nestPos);
        nest.storeBee(KillerBeeNestBlockEntity.createKillerBee(599));
        // A stone block from x -1 to 1, y -60 to -57 and z 11 to 13, with a two-high air pocket at
        // (0,-60,12) that the player is moved into later.
        game.fill(new BlockPos(-1, -60, 11), new BlockPos(1, -57, 13), Blocks.STONE.defaultBlockState());
        game.fill(new BlockPos(0, -60, 12), new BlockPos(0, -59, 12), Blocks.AIR.defaultBlockState());

        // One tick is enough for the stored bee to come out. Its hive position is the nest.
        game.tick(1);
        KillerBeeEntity bee = bees(game).getFirst();
        bee.getRandom().setSeed(1);
        assertEquals(nestPos, bee.getHivePos());
        // Waits up to 200 ticks for the first sting. After it the player has 17 health and poison
        // at amplifier 1 with 191 to 200 ticks left.
        for (int i = 0; i < 200 && game.player.getHealth() == game.player.getMaxHealth(); i++) game.tick(1);
        assertEquals(17, game.player.getHealth());
        MobEffectInstance poison = game.player.getEffect(MobEffects.POISON);
        assertEquals(1, poison.getAmplifier());
        assertTrue(poison.getDuration() > 190 && poison.getDuration() <= 200);

        // Inside the pocket the player is still the target after 199 ticks and no longer the
        // target 2 ticks later.
        game.player.setPos(0.5, -60, 12.5);
        game.tick(199);
        assertSame(game.player, bee.getTarget());
        game.tick(2);
        assertNull(bee.getTarget());

        Vec3 last = bee.position();
        // last keeps the position from the tick before removal, so it is where the bee was just
        // before entering the nest. The loop is bounded at 400 ticks.
        for (int i = 0; i < 400 && !bee.isRemoved(); i++) {
            last = bee.position();
            game.tick(1);
        }
        assertTrue(nestPos.closerToCenterThan(last, 2.0));
        // The bee is stored back in the nest, with no killer bee left in the world.
        assertEquals(1, nest.getOccupantCount());
        assertTrue(bees(game).isEmpty());
        // After the reload the occupant is still there. Within 600 ticks it leaves, and its hive
        // position is still the nest.
        nest = reloaded(game, nestPos);
        game.tick(600);
        assertEquals(0, nest.getOccupantCount());
        assertEquals(nestPos, bees(game).getFirst().getHivePos());
    }

    @Test
    void eggBeeStingsWithoutPoisonOnEasyAndLongerOnHard() {
        TestGame game = new TestGame();
        game.level.setDifficulty(Difficulty.EASY);
        ItemStack egg = new ItemStack(ModItems.KILLER_BEE_SPAWN_EGG.get());
        game.player.setItemInHand(InteractionHand.MAIN_HAND, egg);
        BlockPos ground = new BlockPos(4, -61, 0);
        // Using the egg on top of the block at (4,-61,0) spawns exactly one bee.
        game.player.gameMode.useItemOn(game.player, game.level, egg, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false));
        assertEquals(1, bees(game).size());

        // Waits up to 200 ticks for the first stinger to land in the player.
        for (int i = 0; i < 200 && game.player.getStingerCount() == 0; i++) game.tick(1);
        // On easy the sting deals 3 damage and applies no poison.
        assertEquals(17, game.player.getHealth());
        assertNull(game.player.getEffect(MobEffects.POISON));
        // After switching to hard, a second sting within 20 ticks brings poison lasting more than
        // 340 ticks.
        game.level.setDifficulty(Difficulty.HARD);
        game.tick(20);
        assertEquals(2, game.player.getStingerCount());
        assertTrue(game.player.getEffect(MobEffects.POISON).getDuration() > 340);
    }

    @Test
    void killerBeesTargetOtherMobsButNeverBees() {
        TestGame game = new TestGame();
        // A creative player is not a target, which leaves only the mobs to choose from.
        game.player.setGameMode(GameType.CREATIVE);
        KillerBeeEntity bee = game.spawn(ModEntities.KILLER_BEE.get(), 0.5, -59, 5.5);
        game.spawn(ModEntities.KILLER_BEE.get(), 0.5, -59, 6.5);
        game.spawn(EntityType.BEE, 1.5, -59, 5.5);
        Zombie zombie = game.spawn(EntityType.ZOMBIE, 0.5, -60, 12.5);
        bee.getRandom().setSeed(5);

        // Among another killer bee, a vanilla bee and a zombie, the first target picked is the
        // zombie.
        for (int i = 0; i < 100 && bee.getTarget() == null; i++) game.tick(1);
        assertSame(zombie, bee.getTarget());
    }

    @Test
    void hurtBeeAlertsOthersOnlyWhenItSeesTheAttacker() {
        assertTrue(alertsNeighbour(false));
        assertFalse(alertsNeighbour(true));
    }

    private static boolean alertsNeighbour(boolean wall) {
        TestGame game = new TestGame();
        game.player.setGameMode(GameType.CREATIVE);
        // The wall at z 7 stands between the bees at z 5.5 and the attacker at z 9.5.
        if (wall) game.fill(new BlockPos(-3, -60, 7), new BlockPos(5, -55, 7), Blocks.STONE.defaultBlockState());
        KillerBeeEntity hurt = game.spawn(ModEntities.KILLER_BEE.get(), 0.5, -59, 5.5);
        KillerBeeEntity other = game.spawn(ModEntities.KILLER_BEE.get(), 2.5, -59, 5.5);
        Bee attacker = game.spawn(EntityType.BEE, 0.5, -59, 9.5);
        // One tick passes before the hit.
        game.tick(1);
        hurt.hurtServer(game.level, game.level.damageSources().sting(attacker), 1);
        game.tick(2);
        // The hurt bee targets the attacker in both setups. The result is whether the neighbour 2
        // blocks away does too.
        assertSame(attacker, hurt.getTarget());
        return other.getTarget() == attacker;
    }

    /** Saves the nest's block entity, replaces the block and loads the saved data into the new one, as a chunk reload does. */
    private static KillerBeeNestBlockEntity reloaded(TestGame game, BlockPos pos) {
        CompoundTag saved = new CompoundTag();
        game.level.getBlockEntity(pos).saveWithoutMetadata(saved);
        BlockState state = game.level.getBlockState(pos);
        game.level.removeBlock(pos, false);
        game.level.setBlock(pos, state, 3);
        KillerBeeNestBlockEntity nest = (KillerBeeNestBlockEntity) game.level.getBlockEntity(pos);
        // The new block entity starts empty, so any occupant after loading comes from the saved
        // tag.
        assertEquals(0, nest.getOccupantCount());
        nest.loadWithComponents(saved);
        return nest;
    }

    private static List<KillerBeeEntity> bees(TestGame game) {
        // The box spans -64 to 64 on every axis.
        return game.level.getEntitiesOfClass(KillerBeeEntity.class, new AABB(-64, -64, -64, 64, 64, 64));
    }
}
