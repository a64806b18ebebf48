package com.allara.starving.event;

import com.allara.starving.Config;
import com.allara.starving.Starving;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.entity.custom.DeerclopsEntity;
import com.allara.starving.sound.ModSounds;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Deerclops invasion: on the scheduled night a one-minute warning begins — the snowstorm ramps up from
 * light snow to a dense blizzard, the Deerclops voice is heard, then it spawns 64–96 blocks away.
 */
public class DeerclopsSpawnHandler {

    /**
     * The warning lasts 1200 ticks, so the check that opens it fires once the clock reaches
     * midnight - 1200.
     */
    private static final int WARNING_TICKS = 1200; // 1 minute
    private static final int SNOWSTORM_SYNC_INTERVAL = 20; // resend gradual storm every second during the warning
    private static final float WARNING_MIN_INTENSITY = 0.1f;
    private static final int SPAWN_STORM_BURST = 140; // short snow burst to accompany the spawn

    private static final int SPAWN_RETRY_TICKS = 200; // wait before retrying if no valid ground was found
    /** Length of the distant voice sound, in ticks. */
    private static final int VOICE_LENGTH_TICKS = 670;
    /** Ticks before the spawn at which the voice is played a second time. */
    private static final int SECOND_VOICE_AT = 530;
    private static final int FIRST_ATTACK_DAY = 14;
    /** After the Deerclops is killed, the next attack comes in two weeks. */
    private static final int RESPAWN_DAYS_AFTER_KILL = 14;
    /** Survived attack — again in two days. */
    private static final int RESPAWN_DAYS_AFTER_SURVIVE = 2;
    /** Attack arrives at world midnight (in the Minecraft clock that's {@code clock % 24000 == 18000}). */
    private static final int MIDNIGHT = 18000;
    /** Grace period after midnight: if the server was down at that moment, it may still begin later. */
    private static final int LATE_WINDOW = 2400;
    private static final long DAY_LENGTH = 24000L;

    private static final int MIN_SPAWN_DISTANCE = 64;
    private static final int MAX_SPAWN_DISTANCE = 96;
    private static final int CHECK_INTERVAL = 40;
    private static final int MAX_ATTEMPTS = 32;
    /** Blocks of free space required starting at the spawn point. */
    private static final int REQUIRED_CLEARANCE = 6;
    /** Chance to re-roll a location that lies in front of the player. */
    private static final float FRONT_CONE_REJECT_CHANCE = 0.85f;

    public static void init() {
        NeoForge.EVENT_BUS.register(new DeerclopsSpawnHandler());
        Starving.LOGGER.info("DeerclopsSpawnHandler registered");
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            DeerclopsStorm.sync(player, 0f);
        }
    }

    @SubscribeEvent
    public void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        // Storm melting and fading run before anything else, independent of the invasion logic.
        DeerclopsStorm.tickMelting(serverLevel);
        DeerclopsStorm.tickFading(serverLevel);
        // Frost trail under the Deerclops, once per tick.
        FrostTrail.tick(serverLevel);

        if (serverLevel.dimension() != Level.OVERWORLD) return;
        if (!Config.DEERCLOPS_INVASION_ENABLED.getAsBoolean()) {
            // Disabled in config — just idle (with cleanup of any warning left over from before the toggle).
            if (serverLevel.getGameTime() % CHECK_INTERVAL == 0) {
                DeerclopsSpawnData disabledData = serverLevel.getDataStorage()
                        .computeIfAbsent(DeerclopsSpawnData.TYPE);
                if (disabledData.hasWarning()) {
                    disabledData.clearWarning();
                    Starving.LOGGER.info("Deerclops invasion is disabled, pending warning cancelled");
                }
            }
            return;
        }

        DeerclopsSpawnData data = serverLevel.getDataStorage().computeIfAbsent(DeerclopsSpawnData.TYPE);

        // Warning already issued — run it to its end.
        if (data.hasWarning()) {
            tickWarning(serverLevel, data);
            return;
        }

        if (serverLevel.getGameTime() % CHECK_INTERVAL != 0) return;

        long clockTime = serverLevel.getDefaultClockTime();
        int dayNow = dayIndex(clockTime);
        int scheduledDay = resolveScheduledDay(data, dayNow);
        long midnight = midnightOf(scheduledDay);

        // Missed the attack window (e.g. server was down) — roll forward to the next midnight.
        if (clockTime > midnight + LATE_WINDOW) {
            int rolledDay = upcomingMidnightDay(clockTime);
            data.setNextAttackDay(rolledDay);
            Starving.LOGGER.info("Deerclops attack on day {} was missed, rolled forward to day {}",
                    scheduledDay + 1, rolledDay + 1);
            return;
        }
        // Attack night has not started yet — wait.
        if (clockTime < midnight - WARNING_TICKS) return;

        // The Deerclops is already on the map — catch up to the schedule.
        if (deerclopsExists(serverLevel)) {
            data.markSpawned();
            // Counted as a survived attack, so the next one is due two days from now.
            data.setNextAttackDay(dayNow + RESPAWN_DAYS_AFTER_SURVIVE);
            return;
        }

        // Nobody eligible in the Overworld — try again in CHECK_INTERVAL.
        List<ServerPlayer> candidates = onlineCandidates(serverLevel);
        if (candidates.isEmpty()) return;

        // The anchor is drawn at random among eligible players, so with several online any of them
        // may be targeted.
        ServerPlayer anchor = candidates.get(serverLevel.getRandom().nextInt(candidates.size()));
        beginWarning(serverLevel, data, anchor, midnight);
    }

    // --- attack schedule ---

    /** Day index = ⌊clock / 24000⌋. */
    private static int dayIndex(long clockTime) {
        // floorDiv keeps negative clocks on the correct day: -1 gives day -1, not day 0.
        return (int) Math.floorDiv(clockTime, DAY_LENGTH);
    }

    private static int timeOfDay(long clockTime) {
        return (int) Math.floorMod(clockTime, DAY_LENGTH);
    }

    /** Absolute clock tick of a day's midnight: {@code day · 24000 + 18000}. */
    private static long midnightOf(int day) {
        return (long) day * DAY_LENGTH + MIDNIGHT;
    }

    /** Day of the nearest midnight that has not already passed: before 18000 → today, after → tomorrow. */
    private static int upcomingMidnightDay(long clockTime) {
        int today = dayIndex(clockTime);
        // At exactly 18000 the midnight counts as passed and tomorrow is returned.
        return timeOfDay(clockTime) < MIDNIGHT ? today : today + 1;
    }

    /**
     * Day with a pending attack: from save data or, if none is stored, computed — day
     * {@link #FIRST_ATTACK_DAY} if it has never spawned, two weeks from today if it already has.
     */
    private int resolveScheduledDay(DeerclopsSpawnData data, int currentDay) {
        int scheduledDay = data.getNextAttackDay();
        if (scheduledDay != DeerclopsSpawnData.NO_SCHEDULE) {
            return scheduledDay;
        }
        int initialDay = data.hasEverSpawned()
                ? currentDay + RESPAWN_DAYS_AFTER_KILL
                : Math.max(FIRST_ATTACK_DAY - 1, currentDay);
        data.setNextAttackDay(initialDay);
        Starving.LOGGER.info("Deerclops schedule initialised for day {}", initialDay + 1);
        return initialDay;
    }

    /** Deerclops was killed: next attack in two weeks. */
    public static void onKilled(ServerLevel serverLevel) {
        schedule(serverLevel, RESPAWN_DAYS_AFTER_KILL, "killed");
    }

    /** Deerclops survived: next attack in two days. */
    public static void onSurvived(ServerLevel serverLevel) {
        schedule(serverLevel, RESPAWN_DAYS_AFTER_SURVIVE, "survived");
    }

    private static void schedule(ServerLevel serverLevel, int afterDays, String outcome) {
        DeerclopsSpawnData data = serverLevel.getDataStorage().computeIfAbsent(DeerclopsSpawnData.TYPE);
        // Counted from the current day index, not from the attack's midnight.
        int nextDay = dayIndex(serverLevel.getDefaultClockTime()) + afterDays;
        data.markSpawned();
        data.setNextAttackDay(nextDay);
        Starving.LOGGER.info("Deerclops {}, next attack scheduled for day {} midnight", outcome, nextDay + 1);
    }

    // --- warning ---

    private void beginWarning(ServerLevel serverLevel, DeerclopsSpawnData data,
                              ServerPlayer anchor, long midnight) {
        long before = serverLevel.getDefaultClockTime();
        // Spawn at midnight, but no sooner than a full warning minute from now.
        long warningEndTick = Math.max(midnight, before + WARNING_TICKS);
        data.startWarning(warningEndTick, anchor.getUUID());
        playDistantVoice(serverLevel, anchor);
        DeerclopsStorm.syncNear(serverLevel, anchor.getX(), anchor.getY(), anchor.getZ(),
                MAX_SPAWN_DISTANCE, warningIntensity(warningEndTick - before));
        Starving.LOGGER.info("Deerclops warning started for {}, spawns at clock tick {} (day {} midnight)",
                anchor.getName().getString(), warningEndTick, dayIndex(warningEndTick) + 1);
    }

    private void tickWarning(ServerLevel serverLevel, DeerclopsSpawnData data) {
        ServerPlayer anchor = resolveAnchor(serverLevel, data);
        if (anchor == null) {
            // No eligible player — drop the warning.
            data.clearWarning();
            return;
        }

        long clockTime = serverLevel.getDefaultClockTime();
        // If the world clock left the attack window (sleeping, /time jumps) — discard the warning
        // and wait for the next midnight.
        long midnight = midnightOf(data.getNextAttackDay());
        // Compared against the stored attack day, so a retry pushed far past midnight also ends up
        // here once it leaves the window.
        if (clockTime < midnight - WARNING_TICKS || clockTime > midnight + LATE_WINDOW) {
            data.clearWarning();
            data.setNextAttackDay(upcomingMidnightDay(clockTime));
            Starving.LOGGER.info("Deerclops warning discarded (clock out of window), next attack day {}",
                    data.getNextAttackDay() + 1);
            return;
        }

        long remaining = data.getWarningEndTick() - clockTime;
        if (remaining <= 0) {
            finishWarning(serverLevel, data, anchor);
            return;
        }

        if (serverLevel.getGameTime() % SNOWSTORM_SYNC_INTERVAL == 0) {
            DeerclopsStorm.syncNear(serverLevel, anchor.getX(), anchor.getY(), anchor.getZ(),
                    MAX_SPAWN_DISTANCE, warningIntensity(remaining));
            // Second voice shortly before the spawn; the window spans one sync interval so it plays once.
            if (remaining <= SECOND_VOICE_AT && remaining > SECOND_VOICE_AT - SNOWSTORM_SYNC_INTERVAL) {
                playDistantVoice(serverLevel, anchor);
            }
        }
    }

    /** Distant voice at the player. */
    private void playDistantVoice(ServerLevel serverLevel, ServerPlayer anchor) {
        // null source → everyone nearby hears it at the anchor point.
        serverLevel.playSound(null, anchor.getX(), anchor.getY(), anchor.getZ(),
                ModSounds.DEERCLOPS_DISTANT_VOICE.get(), SoundSource.AMBIENT, 1.0f, 1.0f);
    }

    /** Intensity of a warning with {@code remaining} ticks until the spawn: quadratic growth WARNING_MIN → 1. */
    private static float warningIntensity(long remaining) {
        // Example: 600 ticks left gives progress 0.5 and intensity 0.1 + 0.9 * 0.25 = 0.325;
        // negative remaining clamps to 1.
        float progress = Mth.clamp(1f - remaining / (float) WARNING_TICKS, 0f, 1f);
        return WARNING_MIN_INTENSITY + (1f - WARNING_MIN_INTENSITY) * progress * progress;
    }

    private void finishWarning(ServerLevel serverLevel, DeerclopsSpawnData data, ServerPlayer anchor) {
        BlockPos spawnPos = findSpawnPos(serverLevel, anchor);
        if (spawnPos != null && spawnDeerclops(serverLevel, spawnPos, anchor)) {
            data.markSpawned();
            // Schedule assumes the Deerclops survives; if it's killed, onKilled overrides it with two weeks.
            data.setNextAttackDay(dayIndex(serverLevel.getDefaultClockTime()) + RESPAWN_DAYS_AFTER_SURVIVE);
            data.clearWarning();
            Starving.LOGGER.info("Deerclops spawned for {} at {}, next attack if it survives: day {}",
                    anchor.getName().getString(), spawnPos,
                    data.getNextAttackDay() + 1);
            return;
        }

        // No valid spawn — retry after SPAWN_RETRY_TICKS.
        data.startWarning(serverLevel.getDefaultClockTime() + SPAWN_RETRY_TICKS, anchor.getUUID());
    }

    /**
     * Reference player of the warning. If the anchor is gone — another suitable
     * (alive, non-spectator) player is drawn; if there's none left — returns {@code null}.
     */
    @Nullable
    private ServerPlayer resolveAnchor(ServerLevel serverLevel, DeerclopsSpawnData data) {
        UUID anchorId = data.getWarningAnchor();
        if (anchorId != null) {
            ServerPlayer online = serverLevel.getServer().getPlayerList().getPlayer(anchorId);
            // The anchor must still be alive, not a spectator and in this level; otherwise a
            // replacement is drawn and saved.
            if (online != null && online.isAlive() && !online.isSpectator() && online.level() == serverLevel) {
                return online;
            }
        }

        List<ServerPlayer> candidates = onlineCandidates(serverLevel);
        if (candidates.isEmpty()) return null;

        ServerPlayer replacement = candidates.get(serverLevel.getRandom().nextInt(candidates.size()));
        // Keeps the original end tick and changes only the anchor.
        data.startWarning(data.getWarningEndTick(), replacement.getUUID());
        return replacement;
    }

    private List<ServerPlayer> onlineCandidates(ServerLevel serverLevel) {
        return serverLevel.players().stream()
                .filter(p -> p.isAlive() && !p.isSpectator() && p.level() == serverLevel)
                .toList();
    }

    /**
     * A "real" Deerclops exists in the level (in any loaded chunk).
     * A Deerclops living in a den doesn't count.
     */
    private boolean deerclopsExists(ServerLevel serverLevel) {
        for (Entity entity : serverLevel.getAllEntities()) {
            if (entity instanceof DeerclopsEntity deerclops
                    && deerclops.isAlive() && !deerclops.isDenResident()) return true;
        }
        return false;
    }

    /**
     * Looks for ground no less than {@link #MIN_SPAWN_DISTANCE} away from the player.
     * Tries to put a point *behind* the player (dot ≤ 0) within the allotted attempts;
     * if none is found, returns a valid point in front of the player, or {@code null}.
     */
    @Nullable
    private BlockPos findSpawnPos(ServerLevel serverLevel, ServerPlayer player) {
        RandomSource random = serverLevel.getRandom();

        // Unit vector where the player is looking (horizontal).
        Vec3 look = player.getLookAngle();
        double facingX = look.x;
        double facingZ = look.z;
        double facingLen = Math.sqrt(facingX * facingX + facingZ * facingZ);
        // The look vector is almost vertical, so +Z is used as the facing direction, which avoids
        // dividing by zero.
        if (facingLen < 1.0E-4) {
            facingX = 0;
            facingZ = 1;
            facingLen = 1;
        }
        facingX /= facingLen;
        facingZ /= facingLen;

        BlockPos playerPos = player.blockPosition();
        // Fallback spot: first valid point in front of the player.
        BlockPos fallback = null;

        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            double offsetX = Math.cos(angle);
            double offsetZ = Math.sin(angle);
            double distance = MIN_SPAWN_DISTANCE
                    + random.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);

            double dot = offsetX * facingX + offsetZ * facingZ;
            // In front of the player — skip with high probability.
            if (dot > 0 && random.nextFloat() < FRONT_CONE_REJECT_CHANCE) continue;

            BlockPos probe = playerPos.offset(
                    (int) Math.round(offsetX * distance),
                    0,
                    (int) Math.round(offsetZ * distance)
            );
            // Nearer than MIN_SPAWN_DISTANCE after rounding — skip.
            if (probe.distSqr(playerPos) < (double) MIN_SPAWN_DISTANCE * MIN_SPAWN_DISTANCE) continue;

            BlockPos ground = findGround(serverLevel, probe);
            if (ground == null) continue;

            // The first valid point behind the player wins at once; front points are used only if
            // all 32 attempts fail.
            if (dot <= 0) return ground;                // behind player — needed
            if (fallback == null) fallback = ground;    // in front, but nothing better
        }
        return fallback;
    }

    /**
     * Looks for a suitable point for a Deerclops at {@code center}:
     * solid ground under the feet and several blocks of free space above.
     * Water is not ground. If the column is unsuitable — returns {@code null}.
     */
    @Nullable
    private BlockPos findGround(ServerLevel serverLevel, BlockPos center) {
        // Unloaded chunks are skipped rather than loaded; their heightmap would be meaningless.
        if (!serverLevel.isLoaded(center)) return null;

        BlockPos top = serverLevel.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, center);
        // A column with nothing at all reports the minimum height, so it is treated as having no
        // ground.
        if (top.getY() <= serverLevel.getMinY()) return null;

        BlockPos below = top.below();
        // No solid block under the surface (water etc.) — not ground for spawning a Deerclops.
        if (serverLevel.getBlockState(below).getCollisionShape(serverLevel, below).isEmpty()) return null;

        // Free space from the spawn point up to REQUIRED_CLEARANCE-1.
        for (int i = 0; i < REQUIRED_CLEARANCE; i++) {
            BlockPos cell = top.above(i);
            if (!serverLevel.getBlockState(cell).getCollisionShape(serverLevel, cell).isEmpty()) return null;
        }
        return top;
    }

    private boolean spawnDeerclops(ServerLevel serverLevel, BlockPos groundPos, ServerPlayer anchor) {
        DeerclopsEntity deerclops = ModEntities.DEERCLOPS.get().create(serverLevel, EntitySpawnReason.EVENT);
        if (deerclops == null) return false;

        deerclops.setPos(groundPos.getX() + 0.5, groundPos.getY(), groundPos.getZ() + 0.5);
        double dx = anchor.getX() - deerclops.getX();
        double dz = anchor.getZ() - deerclops.getZ();
        // Converts the direction to the player into Minecraft yaw, whose zero faces +Z, hence the
        // -90 offset, so the Deerclops spawns facing its target.
        float yaw = (float) (Mth.atan2(dz, dx) * (180F / Math.PI)) - 90F;
        deerclops.setYRot(yaw);
        deerclops.setYHeadRot(yaw);
        deerclops.setYBodyRot(yaw);

        deerclops.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(groundPos),
                EntitySpawnReason.EVENT, null);
        // Not a despawn candidate.
        deerclops.setPersistenceRequired();

        // If the level refuses the entity, the caller treats the spawn as failed and retries.
        if (!serverLevel.addFreshEntity(deerclops)) return false;
        // Keeps its chunk loaded, so the Deerclops stays active when no player is near.
        deerclops.ensureChunkTicket(serverLevel);

        // A short snow burst around the spawn point.
        DeerclopsStorm.spawnField(serverLevel, groundPos.getX() + 0.5, groundPos.getY(), groundPos.getZ() + 0.5,
                DeerclopsStorm.FIELD_RADIUS, SPAWN_STORM_BURST);
        // Full storm intensity around the Deerclops.
        DeerclopsStorm.syncNear(serverLevel, deerclops.getX(), deerclops.getY(), deerclops.getZ(),
                MAX_SPAWN_DISTANCE, 1f);

        serverLevel.playSound(null, groundPos, ModSounds.DEERCLOPS_DISTANT_VOICE.get(),
                SoundSource.HOSTILE, 1.4f, 0.9f);
        return true;
    }
}
