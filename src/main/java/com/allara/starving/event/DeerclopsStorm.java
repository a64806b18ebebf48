/*
 * Runs the server side of a local snowstorm: particle clouds, per-player intensity sync, temporary
 * snow build-up and the storm's wind-down. accumulateSnow grows snow for an owner and records, in
 * a SnowTracker held in SNOW_SPOTS, only the layers this code added; meltOutside trims tracked
 * snow outside a square around the storm. stopAll moves the level's trackers into MELTING and,
 * when a player is within render range, queues a FadeOut in FADING. tickMelting and tickFading
 * then drain those lists and must be called each server tick for each level. All state lives in
 * static collections shared across levels, and each tick method only touches entries for the level
 * it is given.
 */
package com.allara.starving.event;

import com.allara.starving.network.SnowstormPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.network.PacketDistributor;

public final class DeerclopsStorm {
    /**
     * Radius passed to spawnField for fading storms; spawnField spreads particles over half of it,
     * so 20 blocks each way.
     */
    public static final double FIELD_RADIUS = 40.0D;
    /**
     * Players within this distance of a storm centre get its intensity, and stopAll uses it to
     * choose between fading and clearing at once; it is compared as a squared distance, 96*96 =
     * 9216.
     */
    public static final double RENDER_RANGE = 96.0D;

    /**
     * A fade lasts 200 ticks, resends intensity every 20 ticks and puffs particles every 4 ticks
     * with up to 60 per puff; at most 4 fades run at once.
     */
    private static final int FADE_TICKS = 200;
    private static final int FADE_SYNC_INTERVAL = 20;
    private static final int FADE_PARTICLE_INTERVAL = 4;
    private static final int FADE_PARTICLES = 60;
    private static final int MAX_FADES = 4;

    /**
     * Each tracker records at most 4000 distinct cells; a melt zone runs for 1200 ticks and melts
     * up to 4 random cells per tick, and one stopAll creates at most 8 zones.
     */
    private static final int MAX_TRACKED_SNOW = 4000;
    private static final int MELT_DURATION = 1200;
    private static final int MELT_ATTEMPTS = 4;
    private static final int MAX_MELT_ZONES = 8;

    private DeerclopsStorm() {
    }

    /** Snow we placed for one storm owner, plus how many layers each cell gained from us. */
    private static final class SnowTracker {
        private final ServerLevel level;
        /**
         * Maps a cell key (BlockPos.asLong) to the number of layers this code added there; melting
         * never takes a cell below its layer count minus this number.
         */
        private final Map<Long, Integer> added = new LinkedHashMap<>();
        /**
         * Holds the same keys as added, kept in a list so meltSome can pick one by random index
         * and meltAt can remove one by swapping in the last entry; the cap checks this list's
         * size.
         */
        private final List<Long> order = new ArrayList<>();

        private SnowTracker(ServerLevel level) {
            this.level = level;
        }

        /**
         * A cell that is already tracked gains one more layer even when the cap is reached; a new
         * cell is not tracked once order holds MAX_TRACKED_SNOW keys.
         */
        private void track(BlockPos pos) {
            long key = pos.asLong();
            if (this.added.containsKey(key)) {
                this.added.merge(key, 1, Integer::sum);
                return;
            }
            if (this.order.size() >= MAX_TRACKED_SNOW) {
                return;
            }
            this.added.put(key, 1);
            this.order.add(key);
        }

        private boolean isEmpty() {
            return this.order.isEmpty();
        }
    }

    /**
     * Pairs a stopped storm's tracker with a countdown; tickMelting drops it when the countdown
     * ends or the tracker runs out of cells.
     */
    private static final class MeltZone {
        private final ServerLevel level;
        private final SnowTracker tracker;
        private int ticksLeft;

        private MeltZone(ServerLevel level, SnowTracker tracker, int ticksLeft) {
            this.level = level;
            this.tracker = tracker;
            this.ticksLeft = ticksLeft;
        }
    }
    /** A storm that is currently fading back out after a stopAll. */
    private static final class FadeOut {
        private final ServerLevel level;
        private final double x;
        private final double y;
        private final double z;
        private int ticksLeft;

        private FadeOut(ServerLevel level, double x, double y, double z, int ticksLeft) {
            this.level = level;
            this.x = x;
            this.y = y;
            this.z = z;
            this.ticksLeft = ticksLeft;
        }

        /**
         * Falls linearly from 1.0 at FADE_TICKS toward zero, so 150 ticks left gives 0.75; it is
         * clamped so it never goes negative.
         */
        private float intensity() {
            return Math.max(0.0F, this.ticksLeft / (float) FADE_TICKS);
        }
    }

    /** Owner id to the snow cells placed for their storm; it melts once the storm stops. */
    private static final Map<UUID, SnowTracker> SNOW_SPOTS = new HashMap<>();
    /** Trackers whose storm has stopped; their snow melts away bit by bit. */
    private static final List<MeltZone> MELTING = new ArrayList<>();
    /**
     * Fading storms in start order; stopAll evicts from the front when MAX_FADES is reached.
     */
    private static final List<FadeOut> FADING = new ArrayList<>();

    /** Kick the snow/ash cloud at a point. */
    public static void spawnField(ServerLevel level, double x, double y, double z, double radius, int count) {
        // Nothing is sent for a non-positive count or radius, which also covers a fade whose
        // rounded particle count has reached zero.
        if (count <= 0 || radius <= 0.0D) {
            return;
        }
        // Half the radius becomes the horizontal spread; ash uses half the snowflake count (at
        // least one) and a slightly narrower, lower spread.
        double spread = radius * 0.5D;
        level.sendParticles(ParticleTypes.SNOWFLAKE, x, y + 3.0D, z, count, spread, 4.0D, spread, 0.06D);
        level.sendParticles(ParticleTypes.WHITE_ASH, x, y + 2.0D, z, Math.max(1, count / 2),
                spread * 0.85D, 3.0D, spread * 0.85D, 0.04D);
    }

    /** Send the snowstorm intensity to this player. */
    public static void sync(ServerPlayer player, float intensity) {
        PacketDistributor.sendToPlayer(player, new SnowstormPayload(intensity));
    }

    /** Sync the storm intensity to players near a point; everyone else gets zero. */
    public static void syncNear(ServerLevel level, double x, double y, double z, double range, float intensity) {
        double rangeSqr = range * range;
        for (ServerPlayer player : level.players()) {
            // Every player in the level gets a packet on each call, so players who have left the
            // range are reset to zero intensity.
            boolean inside = player.distanceToSqr(x, y, z) <= rangeSqr;
            sync(player, inside ? intensity : 0.0F);
        }
    }

    /** Stop a level's storm: start melting its snow and fade the field out. */
    public static void stopAll(ServerLevel level, double x, double y, double z) {
        // Snow starts melting for the whole level whether or not any player can see the storm.
        beginMelting(level);
        // With nobody in render range everyone is cleared at once; otherwise the storm fades out slowly.
        double rangeSqr = RENDER_RANGE * RENDER_RANGE;
        boolean seen = level.players().stream().anyMatch(player -> player.distanceToSqr(x, y, z) <= rangeSqr);
        if (!seen) {
            for (ServerPlayer player : level.players()) {
                sync(player, 0.0F);
            }
            return;
        }
        // The oldest fade is evicted to keep at most MAX_FADES, and every player in its level is
        // zeroed, not just those near it.
        if (FADING.size() >= MAX_FADES) {
            // The dropped fade's storm is cleared as its last step would.
            for (ServerPlayer player : FADING.remove(0).level.players()) {
                sync(player, 0.0F);
            }
        }
        // A fade already running at the same x and z in this level is replaced, so stopping again
        // at one spot restarts the countdown instead of stacking fades; y is not compared.
        FADING.removeIf(fade -> fade.level == level && fade.x == x && fade.z == z);
        FADING.add(new FadeOut(level, x, y, z, FADE_TICKS));
    }

    /** Run the fade-out. Call from the level's server tick. */
    public static void tickFading(ServerLevel level) {
        if (FADING.isEmpty()) {
            return;
        }
        Iterator<FadeOut> iterator = FADING.iterator();
        while (iterator.hasNext()) {
            FadeOut fade = iterator.next();
            // Fades belonging to other levels wait for their own level's tick.
            if (fade.level != level) {
                continue;
            }
            // For example, starting at 200 the first tick leaves 199. At 180, intensity 0.9 is
            // synced; at 100 the puff has round(60*0.5) = 30 particles; at 0 every player in the
            // level is zeroed and the fade is removed.
            fade.ticksLeft--;
            if (fade.ticksLeft <= 0) {
                for (ServerPlayer player : level.players()) {
                    sync(player, 0.0F);
                }
                iterator.remove();
                continue;
            }
            if (fade.ticksLeft % FADE_SYNC_INTERVAL == 0) {
                syncNear(level, fade.x, fade.y, fade.z, RENDER_RANGE, fade.intensity());
            }
            if (fade.ticksLeft % FADE_PARTICLE_INTERVAL == 0) {
                spawnField(level, fade.x, fade.y, fade.z, FIELD_RADIUS,
                        Math.round(FADE_PARTICLES * fade.intensity()));
            }
        }
    }

    /** Dense puff for a ready storm burst. */
    public static void burst(ServerLevel level, double x, double y, double z) {
        level.sendParticles(ParticleTypes.SNOWFLAKE, x, y + 2.0D, z, 120, 6.0D, 3.0D, 6.0D, 0.15D);
        level.sendParticles(ParticleTypes.WHITE_ASH, x, y + 1.5D, z, 80, 5.0D, 2.0D, 5.0D, 0.1D);
    }

    /**
     * Build this owner's snow field a few attempts at a time: raise existing snow a
     * layer, or drop a new layer on open ground. Only snow we place counts, so when
     * the storm stops nothing natural melts with it.
     */
    public static void accumulateSnow(ServerLevel level, UUID owner, BlockPos origin, int radius, int attempts) {
        // Levels without weather, and zero or negative attempts or radius, change nothing and
        // create no tracker.
        if (!level.canHaveWeather() || attempts <= 0 || radius <= 0) {
            return;
        }
        // The tracker keeps the level from the owner's first call, and beginMelting later matches
        // trackers by that level.
        SnowTracker tracker = SNOW_SPOTS.computeIfAbsent(owner, id -> new SnowTracker(level));
        RandomSource random = level.getRandom();
        for (int i = 0; i < attempts; i++) {
            // nextInt(2r+1)-r gives an offset in -r..r; for example, radius 8 yields -8..8.
            int x = origin.getX() + random.nextInt(radius * 2 + 1) - radius;
            int z = origin.getZ() + random.nextInt(radius * 2 + 1) - radius;
            BlockPos surface = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, new BlockPos(x, origin.getY(), z));
            // Columns whose surface is more than 6 blocks above or below the origin are skipped,
            // which keeps snow near the storm's own height.
            if (Math.abs(surface.getY() - origin.getY()) > 6) {
                continue;
            }
            BlockState state = level.getBlockState(surface);
            // Existing snow, whoever placed it, is raised by one layer up to the maximum of 8, and
            // only that added layer is recorded.
            if (state.is(Blocks.SNOW)) {
                int layers = state.getValue(SnowLayerBlock.LAYERS);
                if (layers < 8) {
                    level.setBlock(surface, state.setValue(SnowLayerBlock.LAYERS, layers + 1), 3);
                    tracker.track(surface);
                }
            } else if (state.isAir() && !level.getBlockState(surface.below()).is(Blocks.SNOW)) {
                BlockState snow = Blocks.SNOW.defaultBlockState();
                if (snow.canSurvive(level, surface) && level.setBlock(surface, snow, 3)) {
                    tracker.track(surface);
                }
            }
        }
    }

    /**
     * Melts one layer from each visited cell outside the square of half-width radius around the
     * centre, spending one budget unit per cell touched; cells inside the square are skipped at no
     * cost. When meltAt removes a cell, the last key is swapped into index i, so i stays put to
     * visit that key; when layers remain, i moves on.
     */
    public static void meltOutside(ServerLevel level, UUID owner,
                                   double centerX, double centerZ, int radius, int budget) {
        SnowTracker tracker = SNOW_SPOTS.get(owner);
        if (tracker == null || tracker.isEmpty() || budget <= 0) {
            return;
        }
        // Melt tracked snow outside the square around the center, at most budget cells per call.
        int centerBlockX = Mth.floor(centerX);
        int centerBlockZ = Mth.floor(centerZ);
        int i = 0;
        while (i < tracker.order.size() && budget > 0) {
            BlockPos pos = BlockPos.of(tracker.order.get(i));
            if (Math.abs(pos.getX() - centerBlockX) <= radius && Math.abs(pos.getZ() - centerBlockZ) <= radius) {
                i++;
                continue;
            }
            boolean removed = meltAt(level, tracker, i);
            budget--;
            if (!removed) {
                i++;
            }
        }
    }

    /**
     * Advances only this level's zones; each zone melts up to MELT_ATTEMPTS cells per tick and is
     * dropped after MELT_DURATION ticks or once its tracker is empty, whichever comes first.
     */
    public static void tickMelting(ServerLevel level) {
        if (MELTING.isEmpty()) {
            return;
        }
        Iterator<MeltZone> iterator = MELTING.iterator();
        while (iterator.hasNext()) {
            MeltZone zone = iterator.next();
            if (zone.level != level) {
                continue;
            }
            zone.ticksLeft--;
            if (zone.ticksLeft <= 0 || zone.tracker.isEmpty()) {
                iterator.remove();
                continue;
            }
            meltSome(level, zone);
        }
    }

    /**
     * Every tracker of this level leaves SNOW_SPOTS, so a later accumulateSnow for the same owner
     * starts a fresh tracker; only non-empty trackers, up to MAX_MELT_ZONES per call, become melt
     * zones.
     */
    private static void beginMelting(ServerLevel level) {
        Iterator<Map.Entry<UUID, SnowTracker>> iterator = SNOW_SPOTS.entrySet().iterator();
        int zones = 0;
        while (iterator.hasNext()) {
            Map.Entry<UUID, SnowTracker> entry = iterator.next();
            SnowTracker tracker = entry.getValue();
            if (tracker.level != level) {
                continue;
            }
            iterator.remove();
            if (tracker.isEmpty() || zones >= MAX_MELT_ZONES) {
                continue;
            }
            zones++;
            MELTING.add(new MeltZone(level, tracker, MELT_DURATION));
        }
    }

    private static void meltSome(ServerLevel level, MeltZone zone) {
        RandomSource random = level.getRandom();
        SnowTracker tracker = zone.tracker;
        // Random picks may hit the same cell twice in one tick, melting it by two layers.
        for (int i = 0; i < MELT_ATTEMPTS && !tracker.isEmpty(); i++) {
            meltAt(level, tracker, random.nextInt(tracker.order.size()));
        }
    }

    /**
     * Melts one layer at order[index] and reports whether the cell left the tracker; removal swaps
     * the last key into index, so the list shrinks in constant time but changes order.
     */
    private static boolean meltAt(ServerLevel level, SnowTracker tracker, int index) {
        long key = tracker.order.get(index);
        int remaining = meltCell(level, BlockPos.of(key), tracker.added.getOrDefault(key, 0));
        // The layers still owed are written back, so the next visit keeps melting only what this
        // code added.
        if (remaining > 0) {
            tracker.added.put(key, remaining);
            return false;
        }
        int last = tracker.order.size() - 1;
        tracker.order.set(index, tracker.order.get(last));
        tracker.order.remove(last);
        tracker.added.remove(key);
        return true;
    }

    /** Drop a cell one layer toward untouched; returns the layers still left to melt. */
    private static int meltCell(ServerLevel level, BlockPos pos, int added) {
        // Cells that are no longer snow, or have nothing owed, return zero and are dropped from
        // tracking.
        if (added <= 0) {
            return 0;
        }
        BlockState state = level.getBlockState(pos);
        if (!state.is(Blocks.SNOW)) {
            return 0;
        }
        int layers = state.getValue(SnowLayerBlock.LAYERS);
        // For example, 5 layers with 2 added gives a baseline of 3: this call sets 4 layers and
        // returns 1, and the next sets 3 and returns 0. If the snow has already been reduced below
        // its added count, the baseline clamps at 0.
        int baseline = Math.max(0, layers - added);
        if (layers <= baseline) {
            return 0;
        }
        // A single layer is removed outright, since a snow block cannot have zero layers.
        if (layers <= 1) {
            level.removeBlock(pos, false);
            return 0;
        }
        level.setBlock(pos, state.setValue(SnowLayerBlock.LAYERS, layers - 1), 3);
        return added - 1;
    }
}
