/*
 * Checks the deerclops invasion schedule by setting the overworld clock and ticking, then reading
 * the stored DeerclopsSpawnData, played sounds, snowstorm payloads sent to the player and the
 * chunk source's tickets. The helper sets the clock 40 ticks early so the check on the 40th tick
 * sees the wanted time; day indexes follow day time over 24000, as in MIDNIGHT.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.client.ClientSnowstorm;
import com.allara.starving.entity.custom.DeerclopsEntity;
import com.allara.starving.event.DeerclopsSpawnData;
import com.allara.starving.network.SnowstormPayload;
import com.allara.starving.sound.ModSounds;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;

class DeerclopsInvasionTest {
    /** Midnight of day 14 (day index 13), when the first attack is due. */
    private static final long MIDNIGHT = 13 * 24000L + 18000L;
    private final TestGame game = new TestGame();
    /**
     * computeIfAbsent returns the level's stored instance, so this field sees what the ticks write
     * into it.
     */
    private final DeerclopsSpawnData data = game.level.getDataStorage().computeIfAbsent(DeerclopsSpawnData.TYPE);

    /** Sets the clock so that the check on the coming 40th tick reads {@code clock}. */
    private void clockAtNextCheck(long clock) {
        game.level.setDayTime(clock - 40);
        game.tick(40);
    }

    private List<Float> intensities() {
        // Every received payload is cast to SnowstormPayload, so any other payload type reaching
        // this player would fail the cast.
        return game.player.receivedPayloads.stream().map(p -> ((SnowstormPayload) p).intensity()).toList();
    }

    @Test
    void warningEndsInADeerclopsAtMidnightAndTheNextAttackIsScheduled() {
        game.level.getRandom().setSeed(7);
        // Reaching 1200 ticks before midnight starts the warning: it ends at midnight and the
        // distant voice plays first.
        clockAtNextCheck(MIDNIGHT - 1200);
        assertEquals(MIDNIGHT, data.getWarningEndTick());
        assertEquals(ModSounds.DEERCLOPS_DISTANT_VOICE.get(), game.level.playedSounds.getFirst().sound());
        game.tick(100);
        List<Float> warning = intensities();
        assertEquals(0.1F, warning.getFirst());
        // Over 100 ticks the storm climbs from 0.1, strictly rising and still under 0.2, with no
        // deerclops yet.
        for (int i = 1; i < warning.size(); i++) assertTrue(warning.get(i) > warning.get(i - 1));
        assertTrue(warning.size() > 3 && warning.getLast() < 0.2F);
        assertTrue(StreamSupport.stream(game.level.getAllEntities().spliterator(), false).noneMatch(DeerclopsEntity.class::isInstance));

        game.level.setDayTime(MIDNIGHT - 1);
        game.tick(1);
        DeerclopsEntity deerclops = game.level.getEntitiesOfClass(DeerclopsEntity.class, game.player.getBoundingBox().inflate(100)).getFirst();
        // Distance is horizontal only, using the deerclops's own y: it must be 64 to 97 blocks
        // away, on solid ground with air at its feet.
        double distance = Math.sqrt(deerclops.distanceToSqr(game.player.getX(), deerclops.getY(), game.player.getZ()));
        assertTrue(distance >= 64 && distance <= 97, "distance " + distance);
        BlockPos feet = deerclops.blockPosition();
        assertTrue(game.level.getBlockState(feet.below()).isSolidRender() && game.level.getBlockState(feet).isAir());
        assertEquals(1.0F, intensities().getLast());
        assertTrue(ClientSnowstorm.isActive());
        assertFalse(data.hasWarning());
        // Spawning clears the warning, sets the next attack two days on, day 15, and holds one
        // FORCED ticket for the chunk of its feet.
        assertEquals(13 + 2, data.getNextAttackDay());
        ChunkPos chunk = new ChunkPos(feet.getX() >> 4, feet.getZ() >> 4);
        assertEquals(List.of(new ServerChunkCache.Ticket(TicketType.FORCED, chunk, 3)), game.level.getChunkSource().getTickets());

        deerclops.hurtServer(game.level, game.level.damageSources().playerAttack(game.player), 1000);
        // Killing it moves the next attack to day 13 + 14 = 27 and releases the ticket.
        assertEquals(13 + 14, data.getNextAttackDay());
        assertTrue(game.level.getChunkSource().getTickets().isEmpty());
    }

    @Test
    void turningTheInvasionOffCancelsThePendingWarning() {
        // The finally restores the flag so later cases see the invasion enabled even if an
        // assertion here fails.
        try {
            Config.DEERCLOPS_INVASION_ENABLED.set(false);
            clockAtNextCheck(MIDNIGHT - 1200);
            assertFalse(data.hasWarning());
            assertTrue(game.level.playedSounds.isEmpty());

            // Re-enabling starts the warning at the next check; disabling again clears it at the
            // check after.
            Config.DEERCLOPS_INVASION_ENABLED.set(true);
            game.tick(40);
            assertTrue(data.hasWarning());
            Config.DEERCLOPS_INVASION_ENABLED.set(false);
            game.tick(40);
            assertFalse(data.hasWarning());
        } finally {
            Config.DEERCLOPS_INVASION_ENABLED.set(true);
        }
    }

    @Test
    void aClockOutsideTheAttackWindowRollsTheAttackToTheNextMidnight() {
        // 2401 ticks past midnight is outside the window, so the attack rolls to day 14 with no
        // warning.
        clockAtNextCheck(MIDNIGHT + 2401);
        assertEquals(14, data.getNextAttackDay());
        assertFalse(data.hasWarning());

        // 1000 ticks before the next midnight starts a warning; jumping to 2500 past it ends the
        // warning and rolls to day 15.
        clockAtNextCheck(MIDNIGHT + 24000 - 1000);
        assertTrue(data.hasWarning());
        game.level.setDayTime(MIDNIGHT + 24000 + 2500);
        game.tick(1);
        assertFalse(data.hasWarning());
        assertEquals(15, data.getNextAttackDay());
    }

    @Test
    void spawnDataRoundTripsThroughItsCodec() {
        data.markSpawned();
        data.setNextAttackDay(20);
        // Sets every field, then saves, unloads and reloads so the loaded object is a new one
        // decoded from storage.
        data.startWarning(480_000L, game.player.getUUID());
        game.level.getDataStorage().save(DeerclopsSpawnData.TYPE);
        game.level.getDataStorage().unload();
        DeerclopsSpawnData loaded = game.level.getDataStorage().computeIfAbsent(DeerclopsSpawnData.TYPE);
        assertTrue(loaded != data && loaded.hasEverSpawned());
        assertEquals(20, loaded.getNextAttackDay());
        assertEquals(480_000L, loaded.getWarningEndTick());
        assertEquals(game.player.getUUID(), loaded.getWarningAnchor());

        // A JSON holding only an unparsable anchor still decodes, to defaults: never spawned, no
        // warning, NO_SCHEDULE and a null anchor.
        DeerclopsSpawnData partial = DeerclopsSpawnData.CODEC.decode(JsonParser.parseString("{\"warning_anchor\": \"not-a-uuid\"}"));
        assertFalse(partial.hasEverSpawned() || partial.hasWarning());
        assertEquals(DeerclopsSpawnData.NO_SCHEDULE, partial.getNextAttackDay());
        assertNull(partial.getWarningAnchor());
    }
}
