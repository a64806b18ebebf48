/*
 * Holds the Deerclops boss's state in level save data: whether it has ever spawned, the day index
 * of its next attack, and a warning window made of an end tick and an anchor player UUID. Mutators
 * call setDirty only when a value changes, except startWarning, which always does, so changes are
 * written on the next save. Every codec field is optional with a default, so saves that lack a key
 * still load.
 */
package com.allara.starving.event;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.allara.starving.Starving;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

import org.jetbrains.annotations.Nullable;

/**
 * First-spawn flag, attack schedule, and pending warning window for the Deerclops boss.
 * Persisted in level save data.
 */
public class DeerclopsSpawnData extends SavedData {

    /**
     * A missing key falls back to the same default the no-arg constructor uses. The anchor is
     * stored as a string and omitted when it is null, and a malformed string is dropped with a
     * warning on load.
     */
    public static final Codec<DeerclopsSpawnData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("spawned", false).forGetter(DeerclopsSpawnData::hasEverSpawned),
            Codec.INT.optionalFieldOf("next_attack_day", -1).forGetter(DeerclopsSpawnData::getNextAttackDay),
            Codec.LONG.optionalFieldOf("warning_end", 0L).forGetter(DeerclopsSpawnData::getWarningEndTick),
            Codec.STRING.optionalFieldOf("warning_anchor").forGetter(d -> Optional.ofNullable(d.warningAnchor)
                    .map(UUID::toString))
    ).apply(instance, (spawned, nextDay, warningEnd, anchor) ->
            new DeerclopsSpawnData(spawned, nextDay, warningEnd, anchor)));

    /**
     * Registered under the starving namespace, and the no-arg constructor supplies fresh data when
     * none is stored yet.
     */
    public static final SavedDataType<DeerclopsSpawnData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("starving", "deerclops_spawn"),
            DeerclopsSpawnData::new,
            CODEC
    );

    /**
     * Also the codec's default for next_attack_day, so an absent key reads as unscheduled.
     */
    public static final int NO_SCHEDULE = -1;

    private boolean everSpawned;
    /** Day index (clock ÷ 24000) on which the next attack should fire, or {@link #NO_SCHEDULE} if not yet scheduled. */
    private int nextAttackDay = NO_SCHEDULE;
    /**
     * While the warning is active: the level clock tick at which the Deerclops spawns.
     * 0 means no active warning.
     */
    private long warningEndTick;
    /**
     * clearWarning resets this together with warningEndTick, and it is also null when the saved
     * string failed to parse.
     */
    @Nullable
    private UUID warningAnchor;

    public DeerclopsSpawnData() {
        this(false, NO_SCHEDULE, 0, Optional.empty());
    }

    private DeerclopsSpawnData(boolean everSpawned, int nextAttackDay, long warningEndTick,
                               Optional<String> warningAnchor) {
        this.everSpawned = everSpawned;
        this.nextAttackDay = nextAttackDay;
        this.warningEndTick = warningEndTick;
        // An absent key and an unparsable string both leave the anchor null instead of failing the
        // whole load.
        this.warningAnchor = warningAnchor.flatMap(DeerclopsSpawnData::parseUuid).orElse(null);
    }

    private static Optional<UUID> parseUuid(String raw) {
        try {
            return Optional.of(UUID.fromString(raw));
        } catch (IllegalArgumentException e) {
            Starving.LOGGER.warn("Deerclops warning anchor is not a valid UUID: {}", raw);
            return Optional.empty();
        }
    }

    public boolean hasEverSpawned() {
        return everSpawned;
    }

    /**
     * The flag only ever goes from false to true, and repeated calls do not mark the data dirty.
     */
    public void markSpawned() {
        if (!everSpawned) {
            everSpawned = true;
            setDirty();
        }
    }

    public int getNextAttackDay() {
        return nextAttackDay;
    }

    /**
     * Skips setDirty when the day is unchanged, so setting 13 twice dirties the data once.
     */
    public void setNextAttackDay(int nextAttackDay) {
        if (this.nextAttackDay != nextAttackDay) {
            this.nextAttackDay = nextAttackDay;
            setDirty();
        }
    }

    /**
     * Only a positive end tick counts, so the default 0 or a negative value means there is no
     * warning.
     */
    public boolean hasWarning() {
        return warningEndTick > 0;
    }

    public long getWarningEndTick() {
        return warningEndTick;
    }

    @Nullable
    public UUID getWarningAnchor() {
        return warningAnchor;
    }

    /**
     * Overwrites both fields and always marks the data dirty. The spawn handler uses it to begin a
     * warning, to swap the anchor, and to push back the end tick for a retry.
     */
    public void startWarning(long endTick, UUID anchor) {
        this.warningEndTick = endTick;
        this.warningAnchor = anchor;
        setDirty();
    }

    /**
     * Resets both fields together and dirties the data only if either field was set.
     */
    public void clearWarning() {
        if (warningEndTick != 0 || warningAnchor != null) {
            warningEndTick = 0;
            warningAnchor = null;
            setDirty();
        }
    }
}
