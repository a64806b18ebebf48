/*
 * Checks the pipspook, an entity bound to a headstone block. It covers spawning near the headstone
 * on a fixed interval and the player's quest, kept in a data attachment. With the headstone
 * advancement the quest only collects items. Without it, the quest ends in a challenge phase that
 * needs another advancement. A finished quest puts the headstone on cooldown. The attachment must
 * survive save, load and client sync, and the entity cannot be hurt and is pulled back to its
 * headstone.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.attachment.ModAttachments;
import com.allara.starving.attachment.PipspookQuestAttachment;
import com.allara.starving.block.ModBlocks;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.entity.custom.PipspookEntity;
import com.allara.starving.item.ModItems;
import com.allara.starving.quest.PipspookQuestGenerator;
import com.allara.starving.util.ModAdvancements;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class PipspookTest {
    private final TestGame game = new TestGame();
    private final ServerPlayer player = game.player;
    private final BlockPos headstone = new BlockPos(4, -60, 4);

    /**
     * JUnit builds a new instance per test by default, so each test starts with one headstone at
     * this position.
     */
    PipspookTest() {
        game.level.setBlock(headstone, ModBlocks.WENDYS_HEADSTONE.get().defaultBlockState(), 3);
    }

    private List<PipspookEntity> pipspooks() {
        return game.level.getEntitiesOfClass(PipspookEntity.class, new AABB(headstone).inflate(16));
    }

    /**
     * Spawns the pipspook 2 blocks east of and 2 above the headstone and binds it directly, so
     * tests need not wait for natural spawning.
     */
    private PipspookEntity boundPipspook() {
        PipspookEntity pipspook = game.spawn(ModEntities.PIPSPOOK.get(), 6.5, -58, 4.5);
        pipspook.setBoundHeadstone(headstone);
        return pipspook;
    }

    private PipspookQuestAttachment quest() {
        return player.getData(ModAttachments.PIPSPOOK_QUEST.get());
    }

    private void offer(PipspookEntity pipspook, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.interactOn(pipspook, InteractionHand.MAIN_HAND);
    }

    /**
     * Iterates over a copy because submitting changes the quest's state. Each required item is
     * offered as a stack of 2, and exactly one must be taken per interaction.
     */
    private void collectAll(PipspookEntity pipspook) {
        for (ItemStack required : List.copyOf(quest().getRequiredItems())) {
            ItemStack held = required.copyWithCount(2);
            offer(pipspook, held);
            assertEquals(1, held.getCount());
        }
    }

    /**
     * Gathers every attachment value into a list to compare two attachments by value. Item stacks
     * are turned into strings because ItemStack does not define value equality.
     */
    private static List<Object> fields(PipspookQuestAttachment q) {
        return List.of(q.getPipspookUuid(), q.getPhase(), q.getCurrentRound(), q.getTotalRounds(), q.getRequiredItems().toString(),
                q.getChallengeAdvancementString(), q.getChallengeIcon().toString(), q.getChallengeFrameType(),
                q.getCooldownEndTime(), q.getHeadstoneCooldowns(), q.hasChallenge());
    }

    @Test
    void onePipspookAppearsNearAHeadstoneOnTheCheckInterval() {
        // The fixed seed makes the spawn position repeatable. No pipspook exists at tick 99 and
        // one appears at tick 100, which fixes the check interval.
        game.level.getRandom().setSeed(10);
        game.tick(99);
        assertTrue(pipspooks().isEmpty());
        game.tick(1);
        assertEquals(1, pipspooks().size());
        PipspookEntity pipspook = pipspooks().getFirst();
        // The spawn must lie within 6 blocks of the headstone's centre (4.5, 4.5) on both
        // horizontal axes.
        assertTrue(Math.abs(pipspook.getX() - 4.5) <= 6 && Math.abs(pipspook.getZ() - 4.5) <= 6);
        // Another interval must not add a second pipspook while one exists.
        game.tick(100);
        assertEquals(1, pipspooks().size());
    }

    @Test
    void aQuestAfterTheHeadstoneAdvancementTakesOneMatchingItemPerInteractionAndEndsWithACooldown() {
        game.award(ModAdvancements.GIRL_WHO_LOST_HER_LOVED_ONES);
        PipspookEntity pipspook = boundPipspook();
        // Interacting with an empty hand starts the quest. With the advancement awarded it is
        // expected to have no challenge and an empty challenge id.
        offer(pipspook, ItemStack.EMPTY);
        assertTrue(quest().isCollectPhase());
        assertTrue(List.of(3, 4).contains(quest().getRequiredItems().size()));
        assertFalse(quest().hasChallenge());
        assertEquals("", quest().getChallengeAdvancementString());

        ItemStack fuel = new ItemStack(ModItems.NIGHTMARE_FUEL.get(), 2);
        // Nightmare fuel is not a required item here, so neither stack nor round may change.
        offer(pipspook, fuel);
        assertEquals(2, fuel.getCount());
        assertEquals(0, quest().getCurrentRound());

        collectAll(pipspook);
        assertTrue(quest().isNoQuest());
        assertTrue(pipspook.isRemoved());
        // The cooldown is stored under the headstone's packed position and ends 24000 ticks after
        // completion.
        assertEquals(game.level.getGameTime() + 24000, quest().getHeadstoneCooldowns().get(headstone.asLong()));
        // While the headstone is on cooldown, a full check interval must not spawn a new pipspook.
        game.tick(100);
        assertTrue(pipspooks().isEmpty());
    }

    @Test
    void aChallengeDropsAbigailsFlowerOnlyOnceItsAdvancementIsDone() {
        PipspookEntity pipspook = boundPipspook();
        offer(pipspook, ItemStack.EMPTY);
        // Without the headstone advancement, the new quest is expected to carry a challenge
        // advancement the player lacks.
        assertTrue(quest().hasChallenge());
        Identifier challenge = quest().getChallengeAdvancement();
        assertFalse(PipspookQuestGenerator.isChallengeDone(player, challenge.toString()));

        collectAll(pipspook);
        assertTrue(quest().isChallengePhase());
        // In the challenge phase, interacting before the advancement is awarded changes nothing
        // and drops nothing.
        offer(pipspook, ItemStack.EMPTY);
        assertTrue(quest().isChallengePhase());
        assertEquals(0, game.dropped(ModItems.ABIGAILS_FLOWER.get()));

        game.award(challenge);
        // Once the challenge advancement is awarded, one interaction drops exactly one flower,
        // ends the quest and removes the pipspook.
        offer(pipspook, ItemStack.EMPTY);
        assertEquals(1, game.dropped(ModItems.ABIGAILS_FLOWER.get()));
        assertTrue(quest().isNoQuest());
        assertTrue(pipspook.isRemoved());
        // At gameTime + 23999 the headstone is still on cooldown.
        assertTrue(quest().isHeadstoneOnCooldown(headstone, game.level.getGameTime() + 23999));
    }

    @Test
    void theQuestAttachmentRoundTripsThroughSavingAndSync() {
        PipspookQuestAttachment quest = quest();
        // Fills every field with non-default values (3 rounds, three items, a challenge id and
        // icon, frame "GOAL", cooldown end 5) so each one is covered by the round trip.
        quest.startNewQuest(UUID.randomUUID(), 3, List.of(new ItemStack(Items.BONE), new ItemStack(Items.EGG), new ItemStack(Items.STONE)),
                "minecraft:end/levitate", new ItemStack(Items.NETHER_STAR), "GOAL", 5L, true);
        // Advances the current round past 0.
        quest.submitItem();
        quest.setHeadstoneCooldown(headstone, 24100L);
        player.setData(ModAttachments.PIPSPOOK_QUEST.get(), quest);

        ServerPlayer loaded = new ServerPlayer(game.server, game.level, "Loaded");
        // Saving and loading into a fresh player must keep every value.
        loaded.load(player.saveWithoutId());
        assertEquals(fields(quest), fields(loaded.getData(ModAttachments.PIPSPOOK_QUEST.get())));
        // One tick is enough for the attachment to reach the client player.
        game.tick(1);
        assertEquals(fields(quest), fields(Minecraft.getInstance().player.getData(ModAttachments.PIPSPOOK_QUEST.get())));
    }

    @Test
    void thePipspookCannotBeHurtAndIsPulledBackWhenItDriftsBeyond12Blocks() {
        PipspookEntity pipspook = boundPipspook();
        assertFalse(pipspook.hurtServer(game.level, player.damageSources().playerAttack(player), 100));
        // z = 17 is 12.5 blocks from the headstone centre at z = 4.5, just past the 12-block
        // limit.
        pipspook.setPos(4.5, -58, 17);
        game.tick(1);
        // It is snapped back to the headstone's block centre at the height it was spawned at.
        assertEquals(List.of(4.5, -58.0, 4.5), List.of(pipspook.getX(), pipspook.getY(), pipspook.getZ()));
    }
}
