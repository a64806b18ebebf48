/*
 * Runs a boss mob that hunts creatures and furniture, slams the ground, and carries a snowstorm
 * until it dies or leaves. On the server, tick() runs the storm, frost, leaf clearing, chunk
 * ticket and lifetime, then advances the slam timeline. customServerAiStep decays threat, scans
 * for provoking creatures and furniture, validates both targets, updates the boss bar and drives
 * rampage movement. DeerclopsAttackGoal walks toward the current creature or furniture target,
 * turns to face it, and calls startAttack; tick() then lands the impact and may enter calm once
 * the swing ends. Target, furnitureTarget, attackTime and calm are shared across these paths. The
 * client only reads the two synced flags to drive animations and facing.
 */
package com.allara.starving.entity.custom;

import com.allara.starving.event.DeerclopsSpawnHandler;
import com.allara.starving.event.DeerclopsStorm;
import com.allara.starving.event.FrostTrail;
import com.allara.starving.event.PlayerPlacedBlocks;
import com.allara.starving.sound.ModSounds;
import com.allara.starving.tag.ModBlockTags;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.PathfindingContext;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The Deerclops — a hostile boss that carries a snowstorm with it, slams the
 * ground in front of it, breaks nearby furniture, never despawns, and vanishes
 * after a calm period or when its lifetime runs out.
 */
public class DeerclopsEntity extends PathfinderMob implements Enemy {
    /** Threat needed to transfer aggro to a different attacker. */
    private static final float AGGRO_TRANSFER_THRESHOLD = 20f;
    /**
     * Every 20 ticks decayThreat multiplies each attacker's threat by 0.85 and drops entries under
     * 0.5. For example, 10 threat falls below 0.5 after 19 decays, which is 380 ticks.
     */
    private static final int THREAT_DECAY_INTERVAL = 20;
    private static final float THREAT_DECAY_FACTOR = 0.85f;

    /**
     * Compared as a square in validateTarget: a target more than 96 blocks away, 9216 squared, is
     * dropped.
     */
    private static final double LOSE_TARGET_DISTANCE = 96.0;

    /** Horizontal range the Deerclops scans for a provoked biological threat. */
    private static final double PROVOKE_RANGE = 8.0;
    /** How often (ticks) the provoke scan runs while it has no target. */
    private static final int PROVOKE_CHECK_INTERVAL = 10;

    /** Ambient idle voice cadence while it wanders. */
    private static final int WALK_VOICE_INTERVAL_MIN = 160;
    /**
     * The next voice delay is WALK_VOICE_INTERVAL_MIN plus nextInt(160), so 160 to 319 ticks.
     * Those ticks are counted only while it is walking.
     */
    private static final int WALK_VOICE_INTERVAL_SPREAD = 160;
    /** Horizontal movement speed (blocks/tick) that counts as walking. */
    private static final double WALK_VOICE_MIN_SPEED = 0.0150;

    /**
     * Volume of the wandering voice, below the 1.4 used by getSoundVolume for hurt sounds.
     */
    private static final float WALK_VOICE_VOLUME = 0.8f;

    /**
     * playStepSound allows at most one footstep sound per 6 ticks, however often the engine asks
     * for steps.
     */
    private static final int FOOTSTEP_MIN_INTERVAL = 6;
    private static final float FOOTSTEP_VOLUME = 1.0f;

    /** Radius/height searched for furniture blocks. */
    private static final double FURNITURE_SEARCH_RANGE = 12.0;
    /**
     * The furniture scan covers 3 blocks below to 3 above its block position, seven layers in all.
     */
    private static final int FURNITURE_SEARCH_VERTICAL = 3;

    /** Max furniture blocks one attack strike may break. */
    private static final int MAX_FURNITURE_PER_IMPACT = 3;
    /** Ticks before an unreached furniture target is given up. */
    private static final int FURNITURE_TARGET_TIMEOUT = 240;
    /**
     * After giveUpFurniture, searchFurnitureTarget is skipped for this many ticks. tick() counts
     * the value down only while not calm.
     */
    private static final int FURNITURE_RETRY_DELAY = 100;

    /** First calm after this many broken furniture blocks. */
    private static final int INITIAL_CALM_THRESHOLD = 5;
    /** Ticks spent calm before the calm cycle ends (120 s). */
    private static final int CALM_DURATION = 20 * 60 * 2;

    /** Wander radius around its current position. */
    private static final int STROLL_RADIUS = 20;
    /**
     * Vertical range given to the random-position helpers in WideStrollGoal.
     */
    private static final int STROLL_VERTICAL = 8;
    /**
     * Passed to setInterval, so a new stroll is attempted roughly once per this many ticks on
     * average, not on a fixed schedule.
     */
    private static final int STROLL_INTERVAL = 50;

    /** How often (ticks) the storm passes run. */
    private static final int STORM_VIEWER_INTERVAL = 10;
    /**
     * Storm particle fields are sent every 4 ticks, and only while a player is inside the storm
     * field.
     */
    private static final int STORM_PARTICLE_INTERVAL = 4;
    /**
     * Players already inside the storm are re-sent the intensity every 20 ticks, on top of the
     * sync they get on entry.
     */
    private static final int STORM_SYNC_INTERVAL = 20;
    /**
     * Snow accumulation runs every 20 ticks, with the attempt count and radius below.
     */
    private static final int STORM_SNOW_INTERVAL = 20;
    /**
     * Number of placement attempts per accumulation pass handed to DeerclopsStorm.accumulateSnow.
     */
    private static final int STORM_SNOW_ATTEMPTS = 56;
    /**
     * Radius shared by snow accumulation and melting, so snow inside it is built and snow beyond
     * it is melted.
     */
    private static final int STORM_SNOW_RADIUS = 24;
    /** Melting of storm snow outside the storm radius. */
    private static final int STORM_MELT_INTERVAL = 10;
    /**
     * Melt work cap per pass handed to DeerclopsStorm.meltOutside.
     */
    private static final int STORM_MELT_BUDGET = 32;
    /**
     * Particle count per spawnField call.
     */
    private static final int STORM_PARTICLES = 130;
    /**
     * Sent to players entering or staying in the storm. Players leaving are sent 0 instead.
     */
    private static final float STORM_INTENSITY = 1.0f;

    /** Frosted Ice generated around the Deerclops (block radius). */
    private static final int FROST_WALK_RADIUS = 4;
    /**
     * Frost walking runs on even ticks only.
     */
    private static final int FROST_WALK_INTERVAL = 2;

    /** Leaves in the Deerclops' path are cleared (drops leaf loot). */
    private static final int LEAF_CLEAR_INTERVAL = 2;
    /**
     * At most 10 leaf blocks break per clearing pass.
     */
    private static final int LEAF_CLEAR_BUDGET = 10;
    /**
     * Horizontal growth of the bounding box used by clearLeaves; vertical growth is a fixed 0.2.
     */
    private static final double LEAF_CLEAR_INFLATE = 0.6;

    /** Stuck detection: samples every N ticks; fewer than this many blocks of
     *  progress counts as "stalled". */
    private static final int STUCK_CHECK_INTERVAL = 20;
    /**
     * Horizontal distance, in blocks, that must be covered between two 20-tick samples for
     * movement to count as progress.
     */
    private static final double STUCK_MIN_PROGRESS = 1.0;
    /** Consecutive stalled samples that trigger rampage movement
     *  (≈ 40 stalled ticks). */
    private static final int STUCK_TRIGGER_CHECKS = 2;
    /** Rampage travel speed while pathing fails. */
    private static final double RAMPAGE_SPEED = 0.44;
    /** Sideways growth of the rampage-destruction box and the forward probe distance. */
    private static final double RAMPAGE_INFLATE = 0.3;
    /**
     * Distance the bounding box is shifted toward the goal to test for a blockage and to widen the
     * smash area.
     */
    private static final double RAMPAGE_PROBE = 1.2;
    /**
     * Every breakable, non-air, non-fluid block tried counts against this budget, whether or not
     * destroyBlock succeeds.
     */
    private static final int RAMPAGE_BLOCK_BUDGET = 12;
    /** A goal this far above its feet keeps the feet-level blocks intact. */
    private static final double CLIMB_GOAL_THRESHOLD = 0.75;

    /** Ground slam: animation duration, the tick damage lands, and cooldown. */
    private static final int ATTACK_LENGTH = 46;
    /** Distance at which it stops and starts a slam. */
    private static final double ATTACK_TRIGGER_RANGE = 6.0;
    /**
     * attackTime is incremented before this check, so the damage lands on the 31st server tick
     * after startAttack.
     */
    private static final int ATTACK_IMPACT_TICK = 31;
    /**
     * Set in the goal when a slam starts. The goal's tick returns early while attacking, so the
     * count only runs down after the 46-tick slam is over.
     */
    private static final int ATTACK_COOLDOWN = 36;
    /** Impact point: this many blocks in front of the body. */
    private static final double IMPACT_FORWARD = 2.2;
    /**
     * Half-width of the impact box, used both for damage and for furniture. The box spans 2 blocks
     * below to 3.5 above the impact point.
     */
    private static final float IMPACT_RADIUS = 4.5f;

    /** Shock-ring VFX lifespan after an impact. */
    private static final int SHOCK_RING_TICKS = 7;
    /**
     * Every fourth ring point also gets a POOF particle: indices 0, 4, 8, 12, 16 and 20, which is
     * six per frame.
     */
    private static final int SHOCK_RING_POINTS = 22;

    /** Frost applied per hit; accumulates on top of existing freeze then caps. */
    private static final int FREEZE_TICKS_PER_HIT = 240;
    /**
     * Example: a victim at 200 frozen ticks would reach 440 and is capped to 360. An unfrozen
     * victim gets 240.
     */
    private static final int FREEZE_TICKS_CAP = 360;

    /** Gradual turn speed so it never snaps to face its target. */
    private static final float TURN_SPEED_DEGREES = 12f;
    /**
     * turnTowards reports success once the yaw is within 8 degrees of the wanted heading, so it
     * does not oscillate around the exact angle.
     */
    private static final float TURN_TOLERANCE_DEGREES = 8f;

    /** Maximum lifetime: one full Minecraft day (20 minutes). */
    private static final int MAX_LIFETIME = 20 * 60 * 20;

    /** Give the player 30 seconds before leaving. */
    private static final int LEAVE_WARNING_TICKS = 20 * 30;

    /** Radius of the forced chunk ticket kept around the Deerclops. */
    private static final int CHUNK_TICKET_RADIUS = 3;

    /**
     * Set by the server in startAttack, at the end of the slam and in enterCalm. The client reads
     * it to start and stop the attack animation.
     */
    private static final EntityDataAccessor<Boolean> DATA_ATTACKING =
            SynchedEntityData.defineId(DeerclopsEntity.class, EntityDataSerializers.BOOLEAN);

    /** Turn-locked during the slam and its wind-up, so movement-AI body
     *  rotation cannot twist the model mid-strike. */
    private static final EntityDataAccessor<Boolean> DATA_FACING_LOCKED =
            SynchedEntityData.defineId(DeerclopsEntity.class, EntityDataSerializers.BOOLEAN);

    /** Per-attacker accumulated threat used for reactive aggro. */
    private final Map<UUID, Float> threatByAttacker = new HashMap<>();

    /** Idle loop. */
    private final AnimationState idleAnimationState = new AnimationState();
    /** One-shot ground-slam strike. */
    private final AnimationState attackAnimationState = new AnimationState();

    /** Server-side attack timeline; -1 = not attacking. */
    private int attackTime = -1;
    /** Body yaw frozen at slam start and held through the wind-up. */
    private float lockedYaw;
    /**
     * Client-side copy of the previous tick's attacking flag, used to detect the start and end
     * edges of a slam.
     */
    private boolean wasAttacking;

    /** Shock-ring VFX after-effect around the last impact point. */
    private double shockX;
    /**
     * Impact point stored by performImpact so spawnShockRing can redraw the ring on later ticks.
     */
    private double shockY;
    /**
     * Z of the stored impact point.
     */
    private double shockZ;
    /**
     * Counts down from SHOCK_RING_TICKS. The ring is drawn on every tick it is above zero,
     * including while calm.
     */
    private int shockTicks;

    /**
     * Saved and loaded with the entity. When true, there is no lifetime limit and no chunk ticket,
     * calm ends in waking instead of vanishing, and death is not reported as a kill.
     */
    private boolean denResident;

    /** Lifetime: near 20 minutes old the Deerclops warns, then vanishes. */
    private int lifeTicks;
    /**
     * Persisted so the leaving warning sound plays only once, even across a reload.
     */
    private boolean leaveWarned;

    /** Chunk-ticket tracking. */
    @Nullable
    private ChunkPos ticketChunk;

    /**
     * Number of consecutive 20-tick samples that counted as stalled. Any sample that is not
     * stalled resets it to 0.
     */
    private int stuckChecks;
    /**
     * NaN means no sample has been taken yet. The first sample copies the current position, so
     * that sample measures zero movement.
     */
    private double lastCheckX = Double.NaN;
    /**
     * Paired with lastCheckX and always set together with it.
     */
    private double lastCheckZ = Double.NaN;

    /** What the current/last swing is trying to damage, deciding its shockwave payload. */
    private enum AttackIntent { NONE, BIOLOGICAL, FURNITURE }

    /**
     * Set in startAttack and read in performImpact. Only FURNITURE makes the impact break
     * furniture.
     */
    private AttackIntent attackIntent = AttackIntent.NONE;

    /** The furniture block currently worked toward. */
    @Nullable
    private BlockPos furnitureTarget;
    /**
     * Incremented in tick() while not calm. Once it passes FURNITURE_TARGET_TIMEOUT,
     * validateFurnitureTarget gives up the target.
     */
    private int furnitureTargetTicks;
    /**
     * Above zero, furniture searches are suppressed. Only giveUpFurniture sets it.
     */
    private int furnitureSearchCooldown;

    /** Furniture calm cycle: blocks broken so far, threshold for the next calm. */
    private int furnitureDestroyed;
    /**
     * Compared against furnitureDestroyed. Reaching it flags pendingCalm and moves it to one past
     * the current count.
     */
    private int nextCalmAt = INITIAL_CALM_THRESHOLD;
    /**
     * While true, the AI step skips provoking and searching, the attack goal cannot run, and
     * tick() only counts calm time and finishes a shock ring.
     */
    private boolean calm;
    /**
     * Ticks spent in the current calm, compared with CALM_DURATION in tickCalm.
     */
    private int calmTicks;
    /** Calm entry is postponed until the current swing ends. */
    private boolean pendingCalm;

    /** Ticks until the next ambient walking voice. */
    private int walkVoiceCooldown = WALK_VOICE_INTERVAL_MIN;

    /** Step-cadence throttle. */
    private int nextFootstepTick;

    /** Players currently inside the storm field, tracked for enter/exit sync. */
    private final Set<UUID> stormViewers = new HashSet<>();

    /** Boss bar, shown only while the Deerclops targets a non-creative, non-spectator player. */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Mth.createInsecureUUID(this.random),
            this.getDisplayName(),
            BossEvent.BossBarColor.WHITE,
            BossEvent.BossBarOverlay.PROGRESS);

    /**
     * Marks the mob persistent and sets water path costs so water nodes are usable. The boss bar
     * starts hidden; updateBossBar decides when it shows.
     */
    public DeerclopsEntity(final EntityType<? extends DeerclopsEntity> entityType, final Level level) {
        super(entityType, level);
        // Experience granted on death.
        this.xpReward = 500;
        this.setPersistenceRequired();
        // Water and water-border nodes get a malus of 1.0, which works together with
        // DeerclopsNavigation.hasValidPathType accepting WATER.
        this.setPathfindingMalus(PathType.WATER, 1.0f);
        this.setPathfindingMalus(PathType.WATER_BORDER, 1.0f);
        // The boss bar has no screen darkening, music or fog; only its visibility and progress
        // change at runtime.
        this.bossEvent.setDarkenScreen(false);
        this.bossEvent.setPlayBossMusic(false);
        this.bossEvent.setCreateWorldFog(false);
        this.bossEvent.setVisible(false);
    }

    /** Ground navigation that floats and may path through water. */
    @Override
    protected PathNavigation createNavigation(final Level level) {
        // Uses the custom navigation so path finding runs through DeerclopsNodeEvaluator, which
        // treats leaves and logs as walkable.
        final DeerclopsNavigation navigation = new DeerclopsNavigation(this, level);
        // Lets the navigation build paths while the mob is floating in water.
        navigation.setCanFloat(true);
        return navigation;
    }

    /**
     * Registered attributes: full knockback resistance means knockback does not move it, and a
     * step height of 2 lets it walk up two-block ledges without jumping.
     */
    public static AttributeSupplier.Builder createAttributes() {
        // MOVEMENT_SPEED here is also the divisor that tickRampage uses to reach RAMPAGE_SPEED.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 500.0)
                .add(Attributes.ATTACK_DAMAGE, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 0.24)
                .add(Attributes.FOLLOW_RANGE, 64.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.ARMOR, 4.0)
                .add(Attributes.STEP_HEIGHT, 2.0);
    }

    /**
     * Both synced flags must be defined here before isAttacking or isFacingLocked can read them.
     */
    @Override
    protected void defineSynchedData(final SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Both flags start false, so a freshly spawned entity shows the idle animation and free
        // facing.
        builder.define(DATA_ATTACKING, Boolean.FALSE);
        builder.define(DATA_FACING_LOCKED, Boolean.FALSE);
    }

    /**
     * Lower numbers win. The attack goal holds MOVE and LOOK, so while it runs it preempts the
     * stroll and both look goals.
     */
    @Override
    protected void registerGoals() {
        // FloatGoal keeps it swimming at the surface instead of sinking.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new DeerclopsAttackGoal());
        this.goalSelector.addGoal(7, new WideStrollGoal(this, 0.7));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 24.0f));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    /**
     * Runs the retaliation logic only when the base class reports that the damage actually
     * applied.
     */
    @Override
    public boolean hurtServer(final ServerLevel level, final DamageSource source, final float damage) {
        final boolean hurt = super.hurtServer(level, source, damage);
        if (!hurt) return false;

        // Any successful hit ends calm, even one with no living attacker, without vanishing and
        // without changing nextCalmAt.
        if (this.calm) this.exitCalm();

        // Only a living attacker other than itself that is still alive can become a target.
        final Entity attackerEntity = source.getEntity();
        if (attackerEntity instanceof LivingEntity attacker && attacker != this && attacker.isAlive()) {
            this.handleRetaliation(attacker, damage);
        }

        return true;
    }

    /**
     * Creative and spectator players never draw aggro. With no live target, or when the current
     * target hits again, the attacker is taken at once. Otherwise, damage is summed per attacker
     * until it reaches AGGRO_TRANSFER_THRESHOLD. For example, hits of 8, 8 and 6 from a second
     * attacker total 22 and take the aggro, unless decay in between pulls the sum under 20.
     */
    private void handleRetaliation(final LivingEntity attacker, final float damage) {
        if (attacker instanceof Player player && (player.isCreative() || player.isSpectator())) {
            return;
        }

        final LivingEntity current = this.getTarget();
        // Without a live target it responds instantly to any valid attacker.
        if (current == null || !current.isAlive() || current == attacker) {
            // Switching targets wipes every accumulated threat, so rivals start from zero against
            // the new target.
            this.threatByAttacker.clear();
            this.setTarget(attacker);
            return;
        }

        // Already engaged: another attacker must accumulate enough threat to
        // take over the aggro.
        if (!this.canAttack(attacker)) return;

        // merge adds this hit's damage to the attacker's stored threat, or stores the damage when
        // the attacker has no entry yet.
        final float accumulated = this.threatByAttacker.merge(attacker.getUUID(), damage, Float::sum);
        if (accumulated >= AGGRO_TRANSFER_THRESHOLD) {
            this.threatByAttacker.clear();
            this.setTarget(attacker);
        }
    }

    /**
     * Scales every stored threat by 0.85 and then removes entries below 0.5, so the map shrinks
     * back to empty once attackers stop hitting.
     */
    private void decayThreat() {
        if (this.threatByAttacker.isEmpty()) return;
        this.threatByAttacker.replaceAll((uuid, val) -> val * THREAT_DECAY_FACTOR);
        this.threatByAttacker.values().removeIf(v -> v < 0.5f);
    }

    /**
     * The order matters. Provoking runs before the furniture search, so a newly found creature
     * makes the search bail out in the same step. Validation runs next, and tickRampage runs last,
     * so it sees the targets as validated.
     */
    @Override
    protected void customServerAiStep(final ServerLevel level) {
        super.customServerAiStep(level);

        if (this.tickCount % THREAT_DECAY_INTERVAL == 0) this.decayThreat();
        // Scanning runs every 10 ticks and never while calm.
        if (this.tickCount % PROVOKE_CHECK_INTERVAL == 0 && !this.calm) {
            this.provokeNearbyThreat();
            this.searchFurnitureTarget();
        }
        this.validateTarget();
        this.validateFurnitureTarget();
        this.updateBossBar();
        // Health fraction clamped to 0..1 for the bar's progress.
        this.bossEvent.setProgress(Mth.clamp(this.getHealth() / this.getMaxHealth(), 0f, 1f));
        this.tickRampage(level);
    }

    /**
     * Rampage: when horizontal progress stalls while the way toward the goal
     * is blocked, drive straight at the goal and break the blocks in the way.
     */
    private void tickRampage(final ServerLevel level) {
        // Movement is sampled only every 20 ticks. stuckChecks therefore keeps its value between
        // samples, and rampage continues for at least 20 ticks once triggered.
        if (this.tickCount % STUCK_CHECK_INTERVAL == 0) {
            if (Double.isNaN(this.lastCheckX)) {
                this.lastCheckX = this.getX();
                this.lastCheckZ = this.getZ();
            }
            // Only horizontal displacement since the last sample counts, so falling or climbing in
            // place still reads as stalled.
            final double dx = this.getX() - this.lastCheckX;
            final double dz = this.getZ() - this.lastCheckZ;
            final double moved = Math.sqrt(dx * dx + dz * dz);
            this.lastCheckX = this.getX();
            this.lastCheckZ = this.getZ();
            // A sample counts as stalled only when a goal exists, less than a block was covered,
            // the mob is actively pursuing, and the shifted bounding box collides with something.
            final Vec3 stuckGoal = this.rampageGoal();
            final boolean stalled = stuckGoal != null
                    && moved < STUCK_MIN_PROGRESS
                    && this.wantsToAdvance()
                    && this.blockedToward(level, stuckGoal);
            // For example, stalled samples at ticks 20 and 40 reach the trigger count of 2, and
            // rampage runs every tick from 40 until a later sample resets the count.
            this.stuckChecks = stalled ? this.stuckChecks + 1 : 0;
        }

        // Below two consecutive stalled samples, nothing more happens this tick.
        if (this.stuckChecks < STUCK_TRIGGER_CHECKS) return;

        // The goal is read again because the target or furniture could have been cleared since the
        // last sample.
        final Vec3 goal = this.rampageGoal();
        if (goal == null) {
            this.stuckChecks = 0;
            return;
        }

        // Blocks in the way are broken before the move is requested, so the mob can step into the
        // cleared space.
        this.smashAhead(level, goal);
        // setWantedPosition takes a multiplier of the movement attribute. With the base 0.24, the
        // multiplier is 0.44 / 0.24, about 1.83. The 1.0 fallback avoids dividing by a near-zero
        // speed.
        final double speed = this.getAttributeValue(Attributes.MOVEMENT_SPEED);
        // Speed modifier scaled so the resulting speed equals RAMPAGE_SPEED.
        this.getMoveControl().setWantedPosition(goal.x, this.getY(), goal.z,
                speed > 1.0E-4 ? RAMPAGE_SPEED / speed : 1.0);
    }

    /** Does the bounding box, moved a little toward the goal, collide with anything? */
    private boolean blockedToward(final ServerLevel level, final Vec3 goal) {
        // A null probe, meaning the goal is straight above or below, never counts as blocked.
        final AABB sweep = this.probeBox(goal);
        return sweep != null && !level.noCollision(this, sweep);
    }

    @Nullable
    private AABB probeBox(final Vec3 goal) {
        // Example: a goal 3 blocks due east gives the unit direction (1, 0), so the box is moved
        // 1.2 blocks east.
        final double dx = goal.x - this.getX();
        final double dz = goal.z - this.getZ();
        final double length = Math.sqrt(dx * dx + dz * dz);
        // Returns null when the horizontal distance is effectively zero, because the direction
        // cannot be normalised.
        if (length < 1.0E-4) return null;
        return this.getBoundingBox().move(dx / length * RAMPAGE_PROBE, 0.0, dz / length * RAMPAGE_PROBE);
    }

    /** Active pursuit rather than deliberate idling. */
    private boolean wantsToAdvance() {
        // Calm or mid-slam never counts as pursuit, so neither state can trigger a rampage.
        if (this.calm) return false;
        if (this.attackTime >= 0) return false;
        final LivingEntity target = this.getTarget();
        if (target != null) {
            // A target already in reach only counts when the line of sight is
            // blocked.
            if (this.distanceToSqr(target) <= ATTACK_TRIGGER_RANGE * ATTACK_TRIGGER_RANGE) return !this.hasLineOfSight(target);
            return true;
        }
        // For furniture, only being outside the 6-block trigger range counts as wanting to
        // advance.
        if (this.furnitureTarget != null) {
            final BlockPos pos = this.furnitureTarget;
            return this.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > ATTACK_TRIGGER_RANGE * ATTACK_TRIGGER_RANGE;
        }
        // With neither target, any unfinished navigation path, such as a stroll, counts.
        return !this.getNavigation().isDone();
    }

    @Nullable
    private Vec3 rampageGoal() {
        // Goal priority is a live creature target, then the furniture block centre, then the
        // navigation's own destination; null when none exists.
        final LivingEntity target = this.getTarget();
        if (target != null && target.isAlive()) return target.position();
        if (this.furnitureTarget != null) return Vec3.atCenterOf(this.furnitureTarget);
        final BlockPos navTarget = this.getNavigation().getTargetPos();
        return navTarget != null ? Vec3.atCenterOf(navTarget) : null;
    }

    /** Break the blocks it is trying to walk through, up to a per-call budget. */
    private void smashAhead(final ServerLevel level, final Vec3 goal) {
        // The smash area is the body widened 0.3 blocks sideways, merged with the body shifted
        // toward the goal, covering both where it stands and where it is heading.
        AABB body = this.getBoundingBox().inflate(RAMPAGE_INFLATE, 0.0, RAMPAGE_INFLATE);
        final AABB sweep = this.probeBox(goal);
        if (sweep != null) body = body.minmax(sweep);

        // One mutable position is reused for reading; immutable copies are taken only for blocks
        // that are about to break.
        final BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();
        int budget = RAMPAGE_BLOCK_BUDGET;
        // Registry of blocks that players placed, consulted to pick how a block drops and updated
        // after each block breaks.
        final PlayerPlacedBlocks placedBlocks = PlayerPlacedBlocks.get(level);
        int minX = Mth.floor(body.minX);
        final int maxX = Mth.floor(body.maxX);
        int minZ = Mth.floor(body.minZ);
        final int maxZ = Mth.floor(body.maxZ);
        final int feetY = Mth.floor(this.getY());
        // When the goal lies higher up, the feet-level layer is kept so it can
        // climb onto it.
        final int minY = this.climbsToGoal(goal) ? feetY + 1 : feetY;
        final int maxY = Mth.floor(body.maxY);

        // Layers are scanned from the bottom up, so a small budget is spent on the lowest
        // obstructions first.
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    scratch.set(x, y, z);
                    final BlockState state = level.getBlockState(scratch);
                    if (state.isAir()) continue;
                    if (!state.getFluidState().isEmpty()) continue;
                    // A negative destroy speed marks blocks such as bedrock that cannot be mined.
                    if (state.getDestroySpeed(level, scratch) < 0.0F) continue; // unbreakable blocks
                    final BlockPos pos = scratch.immutable();
                    // Logs and leaves always break with their normal loot, even when a player
                    // placed them.
                    final boolean vanillaDrops = dropsWhenBroken(state);
                    final boolean broken;
                    // Any other player-placed block has its drops computed before breaking,
                    // because the block state and block entity are gone afterwards. The items are
                    // popped only if the break succeeded.
                    if (!vanillaDrops && placedBlocks.contains(pos)) {
                        // Player-placed blocks are broken without the normal drops
                        // and pop their own resolved items instead.
                        final List<ItemStack> drops = this.playerPlacedDrops(level, pos, state);
                        // The last argument is the neighbour-update recursion budget handed to
                        // destroyBlock.
                        broken = level.destroyBlock(pos, false, this, 512);
                        if (broken) {
                            for (final ItemStack drop : drops) Block.popResource(level, pos, drop);
                        }
                    } else {
                        // Blocks that are not player-placed and are not logs or leaves break
                        // without dropping anything.
                        broken = level.destroyBlock(pos, vanillaDrops, this, 512);
                    }
                    if (broken) {
                        // Every broken position is removed from the registry, whether it was
                        // listed or not.
                        placedBlocks.remove(pos);
                    }
                    // The budget drops for each block attempted, including blocks that failed to
                    // break.
                    if (--budget <= 0) return;
                }
            }
        }
    }

    /**
     * Only blocks tagged as logs or leaves keep their normal loot drops when smashed.
     */
    private static boolean dropsWhenBroken(final BlockState state) {
        return state.is(BlockTags.LOGS) || state.is(BlockTags.LEAVES);
    }

    /** The block's loot drops; when there are none, its clone item stack. */
    private List<ItemStack> playerPlacedDrops(final ServerLevel level, final BlockPos pos, final BlockState state) {
        // Loot is rolled with this mob as the breaking entity and no tool. Empty stacks are
        // filtered out.
        final BlockEntity blockEntity = level.getBlockEntity(pos);
        final List<ItemStack> drops = Block.getDrops(state, level, pos, blockEntity, this, ItemStack.EMPTY)
                .stream()
                .filter(stack -> !stack.isEmpty())
                .toList();
        if (!drops.isEmpty()) return drops;

        // Fallback for blocks whose loot yields nothing without the right tool, such as glass
        // without silk touch: the block's own item is given instead.
        final ItemStack self = state.getCloneItemStack(level, pos, false);
        return self.isEmpty() ? List.of() : List.of(self);
    }

    /** Is the goal more than CLIMB_GOAL_THRESHOLD above its feet? */
    private boolean climbsToGoal(final Vec3 goal) {
        // The goal must sit more than 0.75 blocks above its feet to count as a climb.
        return goal.y > this.getY() + CLIMB_GOAL_THRESHOLD;
    }

    /** Drop anything the Deerclops should no longer hunt. */
    private void validateTarget() {
        // Checked every AI step. A target is dropped if it died, was removed, changed level, moved
        // beyond 96 blocks, or turned creative or spectator.
        final LivingEntity target = this.getTarget();
        if (target == null) return;

        boolean invalid = !target.isAlive()
                || target.isRemoved()
                || target.level() != this.level()
                || this.distanceToSqr(target) > LOSE_TARGET_DISTANCE * LOSE_TARGET_DISTANCE
                || (target instanceof Player player && (player.isCreative() || player.isSpectator()));

        if (invalid) {
            // Dropping the target also clears all threat, so the next attacker is taken instantly
            // by handleRetaliation.
            this.setTarget(null);
            this.threatByAttacker.clear();
        }
    }

    /** Picks the nearest furniture block as a smash target. */
    private void searchFurnitureTarget() {
        // Searching happens only when idle: not calm, no creature target, no furniture target and
        // no retry cooldown.
        if (this.calm || this.getTarget() != null || this.furnitureTarget != null) return;
        if (this.furnitureSearchCooldown > 0) return;

        final BlockPos found = this.findNearestFurniture();
        if (found != null) {
            this.furnitureTarget = found;
            // A new target starts its own timeout from zero.
            this.furnitureTargetTicks = 0;
        }
    }

    @Nullable
    private BlockPos findNearestFurniture() {
        // radius is ceil(12) = 12, and columns outside the 12-block circle are skipped before any
        // block is read.
        final int radius = Mth.ceil(FURNITURE_SEARCH_RANGE);
        final BlockPos origin = this.blockPosition();
        final BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();
        BlockPos best = null;
        // Starting bestDist at 144 means only blocks whose centre is within 12 blocks of the mob
        // are accepted.
        double bestDist = FURNITURE_SEARCH_RANGE * FURNITURE_SEARCH_RANGE;

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx * dx + dz * dz > radius * radius) continue;
                for (int dy = -FURNITURE_SEARCH_VERTICAL; dy <= FURNITURE_SEARCH_VERTICAL; dy++) {
                    scratch.set(origin.getX() + dx, origin.getY() + dy, origin.getZ() + dz);
                    if (!this.level().getBlockState(scratch).is(ModBlockTags.FURNITURE)) continue;
                    final double dist = this.distanceToSqr(scratch.getX() + 0.5, scratch.getY() + 0.5, scratch.getZ() + 0.5);
                    // The strict comparison keeps the first of equally near blocks in scan order:
                    // lowest dx, then dz, then dy.
                    if (dist < bestDist) {
                        bestDist = dist;
                        best = scratch.immutable();
                    }
                }
            }
        }
        return best;
    }

    /**
     * A furniture target is cleared when calm starts, a creature is targeted, the block is no
     * longer furniture, or it is over 32 blocks away. None of these sets a retry delay.
     */
    private void validateFurnitureTarget() {
        if (this.furnitureTarget == null) return;
        if (this.calm || this.getTarget() != null) {
            this.clearFurnitureTarget();
            return;
        }
        if (!this.level().getBlockState(this.furnitureTarget).is(ModBlockTags.FURNITURE)) {
            this.clearFurnitureTarget();
            return;
        }
        if (this.distanceToSqr(Vec3.atCenterOf(this.furnitureTarget)) > 32.0 * 32.0) {
            this.clearFurnitureTarget();
            return;
        }
        // Only the timeout path goes through giveUpFurniture and starts the 100-tick retry delay.
        if (this.furnitureTargetTicks > FURNITURE_TARGET_TIMEOUT) this.giveUpFurniture();
    }

    /**
     * Also called by the attack goal when navigation cannot start a path to the block.
     */
    private void giveUpFurniture() {
        this.furnitureSearchCooldown = FURNITURE_RETRY_DELAY;
        this.clearFurnitureTarget();
    }

    private void clearFurnitureTarget() {
        this.furnitureTarget = null;
        this.furnitureTargetTicks = 0;
    }

    /**
     * Breaks the furniture blocks nearest the impact point (with drops) and
     * counts them toward the calm threshold. Returns how many were broken.
     */
    private int destroyFurnitureAround(final double x, final double y, final double z) {
        // Gathers every furniture block in the impact box, sorts them by distance to the impact
        // point, and breaks up to 3 with drops.
        if (!(this.level() instanceof ServerLevel level)) return 0;

        final AABB area = new AABB(x - IMPACT_RADIUS, y - 2.0, z - IMPACT_RADIUS,
                x + IMPACT_RADIUS, y + 3.5, z + IMPACT_RADIUS);
        final List<BlockPos> furniture = new ArrayList<>();
        for (final BlockPos scanned : BlockPos.betweenClosed(
                BlockPos.containing(area.minX, area.minY, area.minZ),
                BlockPos.containing(area.maxX, area.maxY, area.maxZ))) {
            if (level.getBlockState(scanned).is(ModBlockTags.FURNITURE)) {
                furniture.add(scanned.immutable());
            }
        }
        // Sorting by squared distance from the block centre to the impact point makes the closest
        // furniture break first.
        furniture.sort(Comparator.comparingDouble(pos -> Vec3.atCenterOf(pos).distanceToSqr(x, y, z)));

        int destroyedThisImpact = 0;
        for (final BlockPos pos : furniture) {
            if (destroyedThisImpact >= MAX_FURNITURE_PER_IMPACT) break;
            // The state is re-read, because breaking an earlier block can change neighbouring
            // blocks.
            final BlockState state = level.getBlockState(pos);
            if (!state.is(ModBlockTags.FURNITURE)) continue;
            if (state.getDestroySpeed(level, pos) < 0f) continue;
            if (level.destroyBlock(pos, true, this, 512)) {
                destroyedThisImpact++;
                this.furnitureDestroyed++;
                // A single swing may cross only one calm threshold.
                if (this.furnitureDestroyed >= this.nextCalmAt) {
                    this.nextCalmAt = this.furnitureDestroyed + 1;
                    this.pendingCalm = true;
                    break;
                }
            }
        }
        return destroyedThisImpact;
    }

    public boolean isCalm() {
        return this.calm;
    }

    /**
     * Clears the creature target, threat, furniture target and path, and aborts any slam in
     * progress by resetting its timeline and both synced flags.
     */
    private void enterCalm() {
        this.calm = true;
        this.calmTicks = 0;
        this.pendingCalm = false;
        // Calm drops every target and cancels any attack in progress.
        this.setTarget(null);
        this.threatByAttacker.clear();
        this.clearFurnitureTarget();
        this.getNavigation().stop();
        if (this.isAttacking()) {
            this.attackTime = -1;
            this.attackIntent = AttackIntent.NONE;
            this.setAttacking(false);
            this.setFacingLocked(false);
        }
        // A low-pitched idle cry marks the start of calm.
        this.playSound(ModSounds.DEERCLOPS_IDLE.get(), 1.0f, 0.55f);
    }

    /**
     * Resets only the calm flag and timer. The furniture counters are left as they are.
     */
    private void exitCalm() {
        this.calm = false;
        this.calmTicks = 0;
    }

    /** When the calm period ends the Deerclops vanishes, unless it is a den resident. */
    private void tickCalm() {
        // CALM_DURATION is 2400 ticks, two minutes of uninterrupted calm.
        if (++this.calmTicks < CALM_DURATION) return;

        // A den-resident Deerclops never leaves: it wakes up again and needs
        // another batch of broken furniture before the next calm.
        if (this.denResident) {
            this.exitCalm();
            // A waking den resident must break five more furniture blocks to calm again.
            this.nextCalmAt = this.furnitureDestroyed + INITIAL_CALM_THRESHOLD;
            return;
        }

        this.vanish("calm");
    }

    /** Leaves in a puff of snow, ending its storm. Triggered by a calm ending
     *  or the lifetime running out. */
    private void vanish(final String reason) {
        // The visual and sound effects, the storm shutdown, the spawn handler report and the
        // ticket release happen only on a server level.
        if (this.level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.POOF,
                    this.getX(), this.getY() + 1.8, this.getZ(), 48, 1.4, 2.2, 1.4, 0.02);
            server.sendParticles(ParticleTypes.CLOUD,
                    this.getX(), this.getY() + 0.6, this.getZ(), 24, 1.6, 0.4, 1.6, 0.05);
            // The snowstorm breaks in a final gust, then clears for everyone nearby.
            DeerclopsStorm.burst(server, this.getX(), this.getY(), this.getZ());
            // burst runs first and stopAll second, so the final gust is sent before the storm is
            // cleared.
            DeerclopsStorm.stopAll(server, this.getX(), this.getY(), this.getZ());
            server.playSound(null, this.getX(), this.getY(), this.getZ(),
                    ModSounds.DEERCLOPS_DISTANT_VOICE.get(), SoundSource.HOSTILE, 1.0f, 0.9f);
            // Reports a survival outcome to the spawn handler, as opposed to the kill reported by
            // die.
            DeerclopsSpawnHandler.onSurvived(server);
            // The ticket is released before discard, so the chunks around it can unload.
            this.releaseChunkTicket(server);
        }
        // The boss bar is emptied explicitly because discard does not go through stopSeenByPlayer
        // here.
        this.bossEvent.removeAllPlayers();
        this.discard();
    }

    // -------------------------------------------------------------------------
    // Provoking (proximity reaction)
    // -------------------------------------------------------------------------

    private void provokeNearbyThreat() {
        // Picks the nearest creature within 8 blocks horizontally and 6 vertically of the bounding
        // box that passes isProvokableThreat, and targets it with an attack cry.
        if (this.calm || this.getTarget() != null) return;

        final AABB area = this.getBoundingBox().inflate(PROVOKE_RANGE, 6.0, PROVOKE_RANGE);
        LivingEntity nearest = null;
        double nearestDist = Double.MAX_VALUE;

        for (final LivingEntity candidate : this.level().getEntitiesOfClass(
                LivingEntity.class, area, this::isProvokableThreat)) {
            final double dist = this.distanceToSqr(candidate);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = candidate;
            }
        }

        if (nearest != null) {
            this.threatByAttacker.clear();
            this.setTarget(nearest);
            // A creature target always replaces furniture work.
            this.clearFurnitureTarget();
            this.playSound(ModSounds.DEERCLOPS_ATTACK.get(), 1.2f, 0.95f);
        }
    }

    /**
     * Other Deerclops, dead or other-level entities, creative or spectator players, entities it
     * cannot attack, creatures with no means of attack, and anything out of sight are skipped. The
     * line-of-sight check comes last.
     */
    private boolean isProvokableThreat(final LivingEntity candidate) {
        if (candidate == this || candidate instanceof DeerclopsEntity) return false;
        if (!candidate.isAlive() || candidate.level() != this.level()) return false;
        if (candidate instanceof Player player && (player.isCreative() || player.isSpectator())) return false;
        if (!this.canAttack(candidate)) return false;
        // Harmless creatures never provoke it.
        if (!hasAttackMeans(candidate)) return false;
        return this.hasLineOfSight(candidate);
    }

    /**
     * Could this creature hurt him? Hostile-by-species counts, and so does any
     * creature with a positive ATTACK_DAMAGE attribute.
     */
    private static boolean hasAttackMeans(final LivingEntity creature) {
        // Any Enemy counts regardless of attributes. Other creatures need an ATTACK_DAMAGE
        // attribute that is present and above zero.
        if (creature instanceof Enemy) return true;
        return creature.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)
                && creature.getAttributeValue(Attributes.ATTACK_DAMAGE) > 0.0;
    }

    // -------------------------------------------------------------------------
    // Boss bar
    // -------------------------------------------------------------------------

    private void updateBossBar() {
        // The bar shows only while the target is a living survival or adventure player.
        final boolean show = this.getTarget() instanceof Player player
                && player.isAlive()
                && !player.isCreative()
                && !player.isSpectator();

        // Visibility is only set when it changes.
        if (this.bossEvent.isVisible() != show) this.bossEvent.setVisible(show);
        // The name is refreshed while shown, so a renamed mob updates the bar.
        if (show) this.bossEvent.setName(this.getDisplayName());
    }

    @Override
    public void startSeenByPlayer(final ServerPlayer player) {
        super.startSeenByPlayer(player);
        // Every player who starts tracking the entity joins the bar; whether they see it depends
        // on the visibility flag.
        this.bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(final ServerPlayer player) {
        super.stopSeenByPlayer(player);
        // Players stop receiving the bar when they stop tracking the entity.
        this.bossEvent.removePlayer(player);
    }

    // -------------------------------------------------------------------------
    // Death / removal
    // -------------------------------------------------------------------------

    @Override
    public void die(final DamageSource source) {
        // Clears the bar and the combat and calm state, ends the storm, and releases the chunk
        // ticket. Only a non-den Deerclops reports a kill.
        super.die(source);
        this.bossEvent.setVisible(false);
        this.threatByAttacker.clear();
        this.stormViewers.clear();
        this.calm = false;
        this.pendingCalm = false;
        if (this.level() instanceof ServerLevel server) {
            // Death breaks the storm in one last gust before it clears.
            DeerclopsStorm.burst(server, this.getX(), this.getY(), this.getZ());
            DeerclopsStorm.stopAll(server, this.getX(), this.getY(), this.getZ());
            // Only a non-den Deerclops reports its kill to the spawn handler.
            if (!this.denResident) DeerclopsSpawnHandler.onKilled(server);
            this.releaseChunkTicket(server);
        }
    }

    @Override
    public void remove(final Entity.RemovalReason reason) {
        // The ticket is released only for removal reasons that destroy the entity, such as being
        // killed or discarded, not for unloading.
        if (reason.shouldDestroy() && this.level() instanceof ServerLevel server) {
            this.releaseChunkTicket(server);
        }
        super.remove(reason);
    }

    // -------------------------------------------------------------------------
    // NBT persistence
    // -------------------------------------------------------------------------

    @Override
    protected void addAdditionalSaveData(final ValueOutput output) {
        // Furniture progress, calm state, lifetime and den residency are saved. Threat, attack
        // timeline, storm viewers, stuck sampling and the chunk ticket are not.
        super.addAdditionalSaveData(output);
        output.putInt("FurnitureDestroyed", this.furnitureDestroyed);
        output.putInt("NextCalmAt", this.nextCalmAt);
        output.putBoolean("Calm", this.calm);
        output.putInt("CalmTicks", this.calmTicks);
        output.putInt("LifeTicks", this.lifeTicks);
        output.putBoolean("LeaveWarned", this.leaveWarned);
        output.putBoolean("DenResident", this.denResident);
        // Written only when a furniture target exists; on load a missing key reads back as null.
        if (this.furnitureTarget != null) output.store("FurnitureTarget", BlockPos.CODEC, this.furnitureTarget);
    }

    @Override
    protected void readAdditionalSaveData(final ValueInput input) {
        super.readAdditionalSaveData(input);
        this.furnitureDestroyed = input.getIntOr("FurnitureDestroyed", 0);
        // Clamped to at least 1, so a stored 0 or negative value still requires one broken block
        // before calm.
        this.nextCalmAt = Math.max(1, input.getIntOr("NextCalmAt", INITIAL_CALM_THRESHOLD));
        this.calm = input.getBooleanOr("Calm", false);
        this.calmTicks = input.getIntOr("CalmTicks", 0);
        // Absent on load gives no furniture target.
        this.furnitureTarget = input.read("FurnitureTarget", BlockPos.CODEC).orElse(null);
        this.lifeTicks = input.getIntOr("LifeTicks", 0);
        this.leaveWarned = input.getBooleanOr("LeaveWarned", false);
        this.denResident = input.getBooleanOr("DenResident", false);
    }

    // -------------------------------------------------------------------------
    // Ticking
    // -------------------------------------------------------------------------

    @Override
    public void tick() {
        // The client only drives animations and facing from the synced flags and returns;
        // everything below runs on the server.
        super.tick();
        if (this.level().isClientSide()) {
            this.tickAnimationStates();
            this.tickClientFacing();
            return;
        }

        // Storm, frost, leaf clearing, chunk ticket and lifetime run only while alive on a server
        // level.
        if (this.level() instanceof ServerLevel server && this.isAlive()) {
            this.tickStorm(server);
            this.tickFrostWalk(server);
            this.clearLeaves(server);
            this.ensureChunkTicket(server);
            // If the lifetime ran out, the entity has already been discarded, so nothing further
            // runs this tick.
            if (this.tickLifetime()) return;
        }
        this.tickWalkVoice();

        // While calm, the furniture counters are frozen and no slam advances; only the shock ring
        // and the calm timer tick.
        if (this.calm) {
            // A shock ring already in progress still plays out while calm.
            if (this.shockTicks > 0) {
                this.spawnShockRing();
                this.shockTicks--;
            }
            this.tickCalm();
            return;
        }
        if (this.furnitureSearchCooldown > 0) this.furnitureSearchCooldown--;
        if (this.furnitureTarget != null) this.furnitureTargetTicks++;

        if (this.attackTime >= 0) {
            // The yaw frozen at slam start is re-applied every tick, so rotations from other goals
            // or the look control do not accumulate during the strike.
            this.pinFacing(this.lockedYaw);
            this.attackTime++;

            // The slam reaches the ground: impact damage + shock ring.
            if (this.attackTime == ATTACK_IMPACT_TICK) {
                this.performImpact();
            }

            // At 46 the slam ends: the timeline resets, both flags clear, and a calm earned by
            // this swing begins.
            if (this.attackTime >= ATTACK_LENGTH) {
                this.attackTime = -1;
                this.setAttacking(false);
                this.setFacingLocked(false);
                this.attackIntent = AttackIntent.NONE;
                if (this.pendingCalm) this.enterCalm();
            }

            // Rooted during the wind-up and recovery alike.
            this.getNavigation().stop();
            this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
        }

        // The ring runs on its own countdown, so it keeps drawing after the slam has ended.
        if (this.shockTicks > 0) {
            this.spawnShockRing();
            this.shockTicks--;
        }
    }

    public boolean isDenResident() {
        return this.denResident;
    }

    /** Keeps a forced chunk ticket around the Deerclops, moving it when it
     *  leaves the ticketed chunk's neighbourhood. */
    public void ensureChunkTicket(final ServerLevel server) {
        // Den residents hold no ticket.
        if (this.denResident) return;
        // The block coordinate shifted right by 4 gives the chunk coordinate.
        final int chunkX = Mth.floor(this.getX()) >> 4;
        final int chunkZ = Mth.floor(this.getZ()) >> 4;
        // The ticket stays put while the mob is within one chunk of it on both axes. For example,
        // a ticket at chunk (10, 5) is kept at (11, 6) and moved when the mob enters (12, 5).
        if (this.ticketChunk != null
                && Math.abs(this.ticketChunk.x() - chunkX) <= 1
                && Math.abs(this.ticketChunk.z() - chunkZ) <= 1) return;
        // The old ticket is removed before the new one is added, so at most one forced ticket is
        // held at a time.
        this.releaseChunkTicket(server);
        final ChunkPos current = new ChunkPos(chunkX, chunkZ);
        // A forced ticket of radius 3 keeps the chunks around the mob loaded and ticking even with
        // no player nearby.
        server.getChunkSource().addTicketWithRadius(TicketType.FORCED, current, CHUNK_TICKET_RADIUS);
        this.ticketChunk = current;
    }

    private void releaseChunkTicket(final ServerLevel server) {
        if (this.ticketChunk == null) return;
        server.getChunkSource().removeTicketWithRadius(TicketType.FORCED, this.ticketChunk, CHUNK_TICKET_RADIUS);
        this.ticketChunk = null;
    }

    /** Returns true when the Deerclops has just vanished and discarded itself. */
    private boolean tickLifetime() {
        // Den residents have no lifetime limit.
        if (this.denResident) return false;
        // MAX_LIFETIME is 24000 ticks. The warning starts once 600 or fewer remain, at lifeTicks
        // 23400, and the mob vanishes when lifeTicks reaches 24000.
        this.lifeTicks++;
        final int remaining = MAX_LIFETIME - this.lifeTicks;
        if (remaining > LEAVE_WARNING_TICKS) return false;
        if (!this.leaveWarned) {
            this.leaveWarned = true;
            // A loud, low cry warns players that it is about to leave.
            this.playSound(ModSounds.DEERCLOPS_IDLE.get(), 1.8f, 0.55f);
        }
        if (remaining > 0) return false;
        this.vanish("lifetime");
        return true;
    }

    private void tickWalkVoice() {
        // No walking voice while fighting.
        final boolean inBattle = this.getTarget() != null
                || this.furnitureTarget != null
                || this.attackTime >= 0;
        if (inBattle) {
            this.walkVoiceCooldown = WALK_VOICE_INTERVAL_MIN;
            return;
        }

        // Walking means horizontal speed above 0.015 blocks per tick. The cooldown counts down
        // only on walking ticks.
        final boolean walking = this.getDeltaMovement().horizontalDistanceSqr()
                > WALK_VOICE_MIN_SPEED * WALK_VOICE_MIN_SPEED;
        if (!walking) return;
        if (this.walkVoiceCooldown > 0) {
            this.walkVoiceCooldown--;
            return;
        }

        this.walkVoiceCooldown = WALK_VOICE_INTERVAL_MIN
                + this.getRandom().nextInt(WALK_VOICE_INTERVAL_SPREAD);
        // Pitch varies from 0.9 to 1.1.
        this.playSound(ModSounds.DEERCLOPS_IDLE.get(), WALK_VOICE_VOLUME,
                0.9f + this.getRandom().nextFloat() * 0.2f);
    }

    /**
     * Keeps the snowstorm around the Deerclops: syncs nearby players, spawns
     * storm particles, accumulates snow and melts snow outside the storm.
     */
    private void tickStorm(final ServerLevel server) {
        // The viewer refresh and snow melting run whether or not anyone is inside the storm.
        if (this.tickCount % STORM_VIEWER_INTERVAL == 0) this.refreshStormViewers(server);
        if (this.tickCount % STORM_MELT_INTERVAL == 0) {
            // The mob's UUID is passed so the storm code can handle the snow tied to this mob.
            DeerclopsStorm.meltOutside(server, this.getUUID(), this.getX(), this.getZ(),
                    STORM_SNOW_RADIUS, STORM_MELT_BUDGET);
        }
        if (this.stormViewers.isEmpty()) return;

        // The remaining passes only run while a player is inside the storm field.
        if (this.tickCount % STORM_SYNC_INTERVAL == 0) {
            for (final UUID id : this.stormViewers) {
                // Viewers are looked up by UUID; players who have disconnected or changed level
                // are skipped.
                final ServerPlayer player = server.getServer().getPlayerList().getPlayer(id);
                if (player != null && player.level() == server) {
                    DeerclopsStorm.sync(player, STORM_INTENSITY);
                }
            }
        }
        if (this.tickCount % STORM_PARTICLE_INTERVAL == 0) {
            // Particles use the storm's own field radius rather than the snow radius.
            DeerclopsStorm.spawnField(server, this.getX(), this.getY(), this.getZ(), DeerclopsStorm.FIELD_RADIUS, STORM_PARTICLES);
        }
        if (this.tickCount % STORM_SNOW_INTERVAL == 0) {
            DeerclopsStorm.accumulateSnow(server, this.getUUID(), this.blockPosition(),
                    STORM_SNOW_RADIUS, STORM_SNOW_ATTEMPTS);
        }
    }

    /**
     * Rebuilds the viewer set from the players within DeerclopsStorm.RENDER_RANGE, excluding
     * spectators. Players entering get the full intensity and players leaving get 0, so each side
     * of the change is sent exactly once.
     */
    private void refreshStormViewers(final ServerLevel server) {
        final Set<UUID> inside = new HashSet<>();
        final double rangeSq = DeerclopsStorm.RENDER_RANGE * DeerclopsStorm.RENDER_RANGE;
        for (final ServerPlayer player : server.players()) {
            if (player.isSpectator() || player.level() != server) continue;
            // Distance is checked as a square against RENDER_RANGE squared.
            if (player.distanceToSqr(this) <= rangeSq) inside.add(player.getUUID());
        }
        for (final UUID id : inside) {
            if (!this.stormViewers.contains(id)) {
                final ServerPlayer player = server.getServer().getPlayerList().getPlayer(id);
                if (player != null) DeerclopsStorm.sync(player, STORM_INTENSITY);
            }
        }
        // A player who switched to spectator or changed level drops out of the set here and is
        // sent 0.
        for (final UUID id : this.stormViewers) {
            if (inside.contains(id)) continue;
            final ServerPlayer player = server.getServer().getPlayerList().getPlayer(id);
            if (player != null) DeerclopsStorm.sync(player, 0f);
        }
        // The set is replaced in place rather than reassigned because the field is final.
        this.stormViewers.clear();
        this.stormViewers.addAll(inside);
    }

    /** Freezes water source blocks around the Deerclops into Frosted Ice and
     *  refreshes existing Frosted Ice. */
    private void tickFrostWalk(final ServerLevel server) {
        // Runs on even ticks, and only when on the ground or in water.
        if (this.tickCount % FROST_WALK_INTERVAL != 0) return;
        final boolean waterWalk = this.isInWater();
        if (!this.onGround() && !waterWalk) return;
        final BlockPos base = this.blockPosition();
        // In water the scan reaches two blocks above the feet.
        final int lowY = -1;
        final int highY = waterWalk ? 2 : 0;
        final BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();
        // Disk test: with radius 4, an offset of (3, 3) gives 18, which is over 16 and skipped,
        // while (4, 0) is kept.
        final int radiusSq = FROST_WALK_RADIUS * FROST_WALK_RADIUS;
        for (int y = base.getY() + lowY; y <= base.getY() + highY; y++) {
            for (int dx = -FROST_WALK_RADIUS; dx <= FROST_WALK_RADIUS; dx++) {
                for (int dz = -FROST_WALK_RADIUS; dz <= FROST_WALK_RADIUS; dz++) {
                    if (dx * dx + dz * dz > radiusSq) continue;
                    scratch.set(base.getX() + dx, y, base.getZ() + dz);
                    final BlockState state = server.getBlockState(scratch);
                    // Existing frosted ice is refreshed through FrostTrail instead of being placed
                    // again.
                    if (state.is(Blocks.FROSTED_ICE)) {
                        FrostTrail.refresh(server, scratch);
                    } else if (state.is(Blocks.WATER)
                            && state.getFluidState().isSource()
                            && server.getBlockState(scratch.above()).isAir()) {
                        FrostTrail.freeze(server, scratch);
                    }
                }
            }
        }
    }

    /** Leaves caught in the Deerclops' bounding box break (leaf loot drop). */
    private void clearLeaves(final ServerLevel server) {
        // Breaks up to 10 leaf blocks inside the bounding box, grown 0.6 sideways and 0.2
        // vertically, with normal drops, every other tick.
        if (this.tickCount % LEAF_CLEAR_INTERVAL != 0) return;
        final AABB box = this.getBoundingBox().inflate(LEAF_CLEAR_INFLATE, 0.2, LEAF_CLEAR_INFLATE);
        final BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();
        int budget = LEAF_CLEAR_BUDGET;
        for (int x = Mth.floor(box.minX); x <= Mth.floor(box.maxX); x++) {
            for (int z = Mth.floor(box.minZ); z <= Mth.floor(box.maxZ); z++) {
                for (int y = Mth.floor(box.minY); y <= Mth.floor(box.maxY); y++) {
                    scratch.set(x, y, z);
                    if (!server.getBlockState(scratch).is(BlockTags.LEAVES)) continue;
                    // Leaves drop their loot, matching how smashAhead treats them.
                    server.destroyBlock(scratch.immutable(), true, this, 512);
                    if (--budget <= 0) return;
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Client animation states
    // -------------------------------------------------------------------------

    private void tickAnimationStates() {
        final boolean attacking = this.isAttacking();
        // The attack animation starts on the rising edge of the synced flag and stops on the
        // falling edge, and idle is stopped when a slam begins.
        if (attacking && !this.wasAttacking) {
            this.attackAnimationState.start(this.tickCount);
            this.idleAnimationState.stop();
        } else if (!attacking && this.wasAttacking) {
            this.attackAnimationState.stop();
        }
        this.wasAttacking = attacking;
        if (!attacking) {
            // Idle plays only when horizontal speed is below 0.05 blocks per tick; 0.0025 is its
            // square.
            final boolean moving = this.getDeltaMovement().horizontalDistanceSqr() >= 0.0025;
            this.idleAnimationState.animateWhen(!moving, this.tickCount);
        }
    }

    /**
     * Reads the synced flag, so it gives the same answer on client and server.
     */
    public boolean isAttacking() {
        return this.entityData.get(DATA_ATTACKING);
    }

    private void setAttacking(final boolean attacking) {
        this.entityData.set(DATA_ATTACKING, attacking);
    }

    // -------------------------------------------------------------------------
    // Attack
    // -------------------------------------------------------------------------

    private void startAttack(final AttackIntent intent) {
        // Ignored on the client, during an existing slam, or while calm.
        if (this.level().isClientSide() || this.isAttacking() || this.calm) return;
        this.attackTime = 0;
        this.attackIntent = intent;
        // Face the target before the wind-up so the forward impact lands on it.
        final LivingEntity target = this.getTarget();
        // Snaps straight to the target's heading before locking; below 1 block, where the angle is
        // unreliable, the current yaw is kept. Furniture swings run with no creature target, so
        // they keep the yaw set by turnTowards.
        if (target != null && this.distanceToSqr(target) >= 1.0) {
            this.setYRot(this.yawTowards(target.getX(), target.getZ()));
            this.yBodyRot = this.getYRot();
            this.yHeadRot = this.getYRot();
        }
        // This yaw is re-applied every slam tick and decides where performImpact lands.
        this.lockedYaw = this.getYRot();
        this.setFacingLocked(true);
        this.setAttacking(true);
        this.getNavigation().stop();
        this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
        this.playSound(ModSounds.DEERCLOPS_ATTACK.get(), 1.3f,
                0.95f + this.getRandom().nextFloat() * 0.12f);
    }

    /** Smoothly face the target (12°/tick) before committing to a strike. */
    public boolean turnTowardsTarget(final LivingEntity target) {
        // Closer than one block counts as already facing.
        return this.distanceToSqr(target) < 1.0 || this.turnTowards(target.getX(), target.getZ());
    }

    /**
     * Turns at most 12 degrees per call and reports true once within 8 degrees. Example: from 0
     * toward 30, the calls reach 12 and then 24, each returning false; the third sees a 6-degree
     * gap and returns true.
     */
    public boolean turnTowards(final double x, final double z) {
        final float wantedYaw = this.yawTowards(x, z);
        // wrapDegrees folds the gap into -180..180, so it always turns the short way.
        final float delta = Mth.wrapDegrees(wantedYaw - this.getYRot());
        if (Math.abs(delta) <= TURN_TOLERANCE_DEGREES) return true;
        this.setYRot(this.getYRot() + Mth.clamp(delta, -TURN_SPEED_DEGREES, TURN_SPEED_DEGREES));
        this.yBodyRot = this.getYRot();
        this.yHeadRot = this.getYRot();
        // Facing is locked while turning, so the client aligns body and head with the synced yaw.
        this.setFacingLocked(true);
        return false;
    }

    public boolean isFacingLocked() {
        return this.entityData.get(DATA_FACING_LOCKED);
    }

    private void setFacingLocked(final boolean locked) {
        this.entityData.set(DATA_FACING_LOCKED, locked);
    }

    /**
     * The previous-tick values are set too, so interpolation between frames has no old angle to
     * swing from.
     */
    private void pinFacing(final float yaw) {
        this.setYRot(yaw);
        this.yRotO = yaw;
        this.yHeadRot = yaw;
        this.yHeadRotO = yaw;
        this.yBodyRot = yaw;
        this.yBodyRotO = yaw;
    }

    /**
     * While facing is locked, the client aligns body and head with the synced
     * yaw (and pins it fully during an attack).
     */
    private void tickClientFacing() {
        // Unlocked facing leaves rotation to the normal client handling.
        if (!this.isFacingLocked()) return;
        if (this.isAttacking()) {
            this.pinFacing(this.getYRot());
        } else {
            this.yBodyRot = this.getYRot();
            this.yHeadRot = this.getYRot();
        }
    }

    /**
     * Converts atan2 to the game's yaw, where 0 faces +Z. A target due +Z gives 90 - 90 = 0, and
     * one due +X gives 0 - 90 = -90.
     */
    private float yawTowards(final double x, final double z) {
        return (float) (Mth.atan2(z - this.getZ(), x - this.getX()) * (180f / Math.PI)) - 90f;
    }

    private void performImpact() {
        if (!(this.level() instanceof ServerLevel server)) return;

        // Uses the locked yaw rather than the live one, so the blow lands where the swing began.
        final double facing = Math.toRadians(this.lockedYaw);
        // Yaw 0 gives sin 0 and cos 1, placing the centre 2.2 blocks toward +Z.
        final double centerX = this.getX() - Math.sin(facing) * IMPACT_FORWARD;
        final double centerZ = this.getZ() + Math.cos(facing) * IMPACT_FORWARD;
        final double centerY = this.getY();

        server.sendParticles(ParticleTypes.EXPLOSION, centerX, centerY + 0.4, centerZ,
                4, 0.35, 0.15, 0.35, 0.0);
        server.sendParticles(ParticleTypes.GUST,
                centerX, centerY + 0.3, centerZ, 1, 0.0, 0.0, 0.0, 0.0);

        // Dust and snow thrown up at the impact point.
        server.sendParticles(ParticleTypes.CLOUD,
                centerX, centerY + 0.15, centerZ, 28, 0.9, 0.05, 0.9, 0.12);
        server.sendParticles(ParticleTypes.SNOWFLAKE,
                centerX, centerY + 0.5, centerZ, 14, 0.7, 0.2, 0.7, 0.06);

        // Low-pitched explosion sound for the slam.
        server.playSound(null, centerX, centerY, centerZ, SoundEvents.GENERIC_EXPLODE.value(),
                SoundSource.HOSTILE, 3.0f, 0.55f);

        // Read once per impact, so every player hit by this slam takes the same amount.
        final float baseDamage = (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE);
        final AABB area = new AABB(
                centerX - IMPACT_RADIUS, centerY - 2.0, centerZ - IMPACT_RADIUS,
                centerX + IMPACT_RADIUS, centerY + 3.5, centerZ + IMPACT_RADIUS);
        // Every living entity in the impact box other than itself, dead entities and spectators is
        // considered.
        for (final LivingEntity victim : server.getEntitiesOfClass(LivingEntity.class, area,
                e -> e != this && e.isAlive() && !e.isSpectator())) {
            // Other Deerclops are never hurt by the slam.
            if (victim instanceof DeerclopsEntity) continue;
            // Players take the attack damage attribute; other mobs take a flat 20.
            final float amount = victim instanceof Player ? baseDamage : 20f;
            if (victim.hurtServer(server, this.damageSources().mobAttack(this), amount)) {
                // Knockback points horizontally from the impact centre to the victim. A victim
                // exactly at the centre gets no knockback, because the direction cannot be
                // normalised.
                final Vec3 direction = victim.position()
                        .subtract(centerX, victim.getY(), centerZ);
                final double horizontal = direction.horizontalDistance();
                if (horizontal > 1.0E-4) {
                    victim.knockback(0.9, direction.x / horizontal, direction.z / horizontal);
                }
                // Freeze is applied only when the hit actually dealt damage.
                this.applyFreeze(victim);
            }
        }

        // Furniture breaks only on a furniture swing, and the target is cleared only if at least
        // one block broke, so a miss leaves it to be tried again.
        if (this.attackIntent == AttackIntent.FURNITURE
                && this.destroyFurnitureAround(centerX, centerY, centerZ) > 0) {
            this.clearFurnitureTarget();
        }

        this.shockX = centerX;
        this.shockY = centerY;
        this.shockZ = centerZ;
        // Starts the 7-tick ring at this impact point.
        this.shockTicks = SHOCK_RING_TICKS;
    }

    /** Frost stacks on top of the existing freeze, up to a cap. */
    private void applyFreeze(final LivingEntity victim) {
        // Entities that cannot freeze receive no frost.
        if (!victim.canFreeze()) return;
        // Negative values are treated as 0 before adding.
        final int current = Math.max(0, victim.getTicksFrozen());
        final int next = Math.min(FREEZE_TICKS_CAP, current + FREEZE_TICKS_PER_HIT);
        victim.setTicksFrozen(next);
        if (this.level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.SNOWFLAKE,
                    victim.getX(), victim.getY() + victim.getBbHeight() * 0.5, victim.getZ(),
                    8, victim.getBbWidth() * 0.4, victim.getBbHeight() * 0.3, victim.getBbWidth() * 0.4,
                    0.02);
        }
    }

    /** Expanding ring of particles around the last impact point. */
    private void spawnShockRing() {
        if (!(this.level() instanceof ServerLevel server)) return;

        // tick() calls this while shockTicks runs from 7 down to 1. Progress goes 0, 1/7 and on up
        // to 6/7, so the radius grows from 0.7 to about 3.96 blocks.
        final float progress = 1.0f - this.shockTicks / (float) SHOCK_RING_TICKS;
        final double radius = 0.7 + progress * 3.8;
        for (int i = 0; i < SHOCK_RING_POINTS; i++) {
            // Points are spread evenly around the circle, 360/22 degrees apart.
            final double angle = Math.PI * 2.0 * i / SHOCK_RING_POINTS;
            final double x = this.shockX + Math.cos(angle) * radius;
            final double z = this.shockZ + Math.sin(angle) * radius;
            server.sendParticles(ParticleTypes.CLOUD, x, this.shockY + 0.12, z,
                    1, 0.0, 0.02, 0.0, 0.01);
            // Only every fourth point gets a puff, adding six per frame.
            if (i % 4 == 0) {
                server.sendParticles(ParticleTypes.POOF, x, this.shockY + 0.1, z,
                        1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    // -------------------------------------------------------------------------
    // Animation accessors
    // -------------------------------------------------------------------------

    public AnimationState getIdleAnimationState()   { return this.idleAnimationState; }
    /**
     * Client-side animation states, driven only by tickAnimationStates.
     */
    public AnimationState getAttackAnimationState() { return this.attackAnimationState; }

    // -------------------------------------------------------------------------
    // Mob behaviour overrides
    // -------------------------------------------------------------------------

    /** Never despawns; it leaves only through its own lifetime or calm logic. */
    @Override
    public void checkDespawn() {
        // Clearing the idle counter and never calling the base despawn check keeps it from
        // despawning.
        this.noActionTime = 0;
    }

    /**
     * Distance from players never removes it either.
     */
    @Override
    public boolean removeWhenFarAway(final double distanceToClosestPlayer) { return false; }

    /**
     * Other entities cannot push it.
     */
    @Override
    public boolean isPushable() { return false; }

    /** Footsteps, throttled to at most one every FOOTSTEP_MIN_INTERVAL ticks. */
    @Override
    protected void playStepSound(final BlockPos pos, final BlockState state) {
        // Step sounds come only from the server, which broadcasts them; the throttle field is
        // therefore server state.
        if (this.level().isClientSide()) return;
        if (this.tickCount < this.nextFootstepTick) return;
        // Example: a step at tick 100 blocks further footsteps until tick 106.
        this.nextFootstepTick = this.tickCount + FOOTSTEP_MIN_INTERVAL;
        this.playSound(ModSounds.DEERCLOPS_FOOTSTEP.get(), FOOTSTEP_VOLUME,
                0.95f + this.getRandom().nextFloat() * 0.1f);
    }

    // -------------------------------------------------------------------------
    // Sounds
    // -------------------------------------------------------------------------

    /** Ambient sound is unused; the walking voice is scheduled in tickWalkVoice. */
    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        // Returning null keeps the base class from playing ambient sounds.
        return null;
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(final DamageSource source) {
        // Also read by playHurtSound below.
        return ModSounds.DEERCLOPS_HURT.get();
    }

    @Override
    protected void playHurtSound(final DamageSource source) {
        // Uses its own pitch range of 0.92 to 1.04 instead of getVoicePitch.
        final SoundEvent sound = this.getHurtSound(source);
        if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), 0.92f + this.getRandom().nextFloat() * 0.12f);
        }
    }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.DEERCLOPS_DEATH.get();
    }

    /** Deep voice. */
    @Override
    public float getVoicePitch() {
        // Low pitch used wherever the base class uses the voice pitch, such as the death sound.
        return 0.65f;
    }

    @Override
    protected float getSoundVolume() {
        // Louder than default; applies to the hurt and death sounds.
        return 1.4f;
    }

    // -------------------------------------------------------------------------
    // Attack goal
    // -------------------------------------------------------------------------

    private final class DeerclopsAttackGoal extends Goal {

        /**
         * Ticks until another slam may start, counted down in tick() only while no slam is
         * running.
         */
        private int cooldown;

        private DeerclopsAttackGoal() {
            // Holding MOVE and LOOK keeps the stroll and look goals from steering it during
            // pursuit.
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            // Runs while not calm and there is a live creature target or a furniture target.
            if (DeerclopsEntity.this.calm) return false;
            final LivingEntity target = DeerclopsEntity.this.getTarget();
            if (target != null && target.isAlive()) return true;
            return DeerclopsEntity.this.furnitureTarget != null;
        }

        @Override
        public boolean canContinueToUse() { return this.canUse(); }

        @Override
        public void start() {
            // Starting at 0 lets the first slam begin as soon as it is in range and facing.
            this.cooldown = 0;
        }

        @Override
        public void stop() {
            DeerclopsEntity.this.getNavigation().stop();
            // Facing stays locked if a slam is still running, because tick() releases it when the
            // slam ends.
            if (!DeerclopsEntity.this.isAttacking()) DeerclopsEntity.this.setFacingLocked(false);
        }

        @Override
        public void tick() {
            final DeerclopsEntity mob = DeerclopsEntity.this;
            // During a slam the goal only keeps it rooted.
            if (mob.isAttacking()) {
                // Rooted for the whole wind-up and recovery — see tick().
                mob.getNavigation().stop();
                mob.setDeltaMovement(0, mob.getDeltaMovement().y, 0);
                return;
            }
            if (this.cooldown > 0) this.cooldown--;

            final LivingEntity target = mob.getTarget();
            // A creature target always takes precedence over furniture.
            if (target != null && target.isAlive()) {
                this.tickBiological(mob, target);
                return;
            }

            final BlockPos furniture = mob.furnitureTarget;
            if (furniture != null) this.tickFurniture(mob, furniture);
        }

        /**
         * Beyond 6 blocks it unlocks facing and paths to the target. Within range it stops, turns
         * a step, and slams only once facing and off cooldown.
         */
        private void tickBiological(final DeerclopsEntity mob, final LivingEntity target) {
            mob.getLookControl().setLookAt(target, 30f, 30f);
            if (mob.distanceToSqr(target) > ATTACK_TRIGGER_RANGE * ATTACK_TRIGGER_RANGE) {
                mob.setFacingLocked(false);
                mob.getNavigation().moveTo(target, 1.0);
                return;
            }

            mob.getNavigation().stop();
            mob.setDeltaMovement(0, mob.getDeltaMovement().y, 0);
            // Each call turns up to 12 degrees, so closing a large angle takes several ticks
            // before a strike.
            if (!mob.turnTowardsTarget(target)) return;
            if (this.cooldown <= 0) {
                mob.startAttack(AttackIntent.BIOLOGICAL);
                this.cooldown = ATTACK_COOLDOWN;
            }
        }

        /**
         * Works like tickBiological but aims at the block centre. If navigation cannot start a
         * path, the target is given up with the retry delay.
         */
        private void tickFurniture(final DeerclopsEntity mob, final BlockPos pos) {
            final double x = pos.getX() + 0.5;
            final double y = pos.getY() + 0.5;
            final double z = pos.getZ() + 0.5;
            if (mob.distanceToSqr(x, y, z) > ATTACK_TRIGGER_RANGE * ATTACK_TRIGGER_RANGE) {
                mob.setFacingLocked(false);
                // A false return from moveTo means no path could be created.
                if (!mob.getNavigation().moveTo(x, y, z, 1.0)) mob.giveUpFurniture();
                return;
            }

            mob.getNavigation().stop();
            mob.setDeltaMovement(0, mob.getDeltaMovement().y, 0);
            // Turns toward the block's horizontal centre only; height plays no part in facing.
            if (!mob.turnTowards(x, z)) return;
            if (this.cooldown <= 0) {
                mob.startAttack(AttackIntent.FURNITURE);
                this.cooldown = ATTACK_COOLDOWN;
            }
        }
    }

    /** Random stroll with a wider range than the default. */
    private static final class WideStrollGoal extends WaterAvoidingRandomStrollGoal {
        /**
         * The interval is the average delay between stroll attempts.
         */
        private WideStrollGoal(final PathfinderMob mob, final double speedModifier) {
            super(mob, speedModifier);
            this.setInterval(STROLL_INTERVAL);
        }

        @Override
        @Nullable
        protected Vec3 getPosition() {
            // In water it first looks for land within 25 blocks and otherwise takes any random
            // position within the stroll range.
            if (this.mob.isInWater()) {
                final Vec3 water = LandRandomPos.getPos(this.mob, 25, STROLL_VERTICAL);
                return water != null ? water : DefaultRandomPos.getPos(this.mob, STROLL_RADIUS, STROLL_VERTICAL);
            }
            // The inherited probability decides when land-only selection is skipped in favour of
            // any position.
            final Vec3 land = this.mob.getRandom().nextFloat() >= this.probability
                    ? LandRandomPos.getPos(this.mob, STROLL_RADIUS, STROLL_VERTICAL)
                    : null;
            return land != null ? land : DefaultRandomPos.getPos(this.mob, STROLL_RADIUS, STROLL_VERTICAL);
        }
    }

    /** Ground navigation that also accepts water as a valid path type. */
    private static final class DeerclopsNavigation extends GroundPathNavigation {
        /**
         * Navigation differs only in its node evaluator and in accepting water nodes.
         */
        private DeerclopsNavigation(final Mob mob, final Level level) {
            super(mob, level);
        }

        @Override
        protected PathFinder createPathFinder(final int maxVisitedNodes) {
            // The evaluator is also stored in the navigation's field, so the navigation and the
            // path finder share one instance.
            final DeerclopsNodeEvaluator evaluator = new DeerclopsNodeEvaluator();
            this.nodeEvaluator = evaluator;
            return new PathFinder(evaluator, maxVisitedNodes);
        }

        @Override
        protected boolean hasValidPathType(final PathType pathType) {
            // Water nodes count as valid path points, alongside whatever the ground navigation
            // already allows.
            return pathType == PathType.WATER || super.hasValidPathType(pathType);
        }
    }

    /** Treats leaves and logs as walkable so paths can lead through trees. */
    private static final class DeerclopsNodeEvaluator extends WalkNodeEvaluator {
        /**
         * Reused for every block lookup, so one evaluator must not evaluate two paths at once.
         */
        private final BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();

        @Override
        public PathType getPathType(final PathfindingContext context, final int x, final int y, final int z) {
            // Leaves become walkable, and blocked cells that are logs become walkable. Paths can
            // therefore run through trees, where clearLeaves breaks the leaves and smashAhead
            // breaks the logs once progress stalls.
            final PathType type = super.getPathType(context, x, y, z);
            if (type == PathType.LEAVES) return PathType.WALKABLE;
            if (type == PathType.BLOCKED && context.getBlockState(this.scratch.set(x, y, z)).is(BlockTags.LOGS)) {
                return PathType.WALKABLE;
            }
            return type;
        }
    }
}
