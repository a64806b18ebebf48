/*
 * Declares the mod's sound events as deferred entries in one SoundEvent register under the
 * "starving" namespace, each using the same name for its registry id and its sound Identifier
 * path. The holders stay empty until register(eventBus) has attached SOUND_EVENTS to the mod bus
 * and the registry event has run, so get() on any of them must wait until then. Most events use a
 * volume-scaled hearing range, while the two Deerclops entries that carry a range constant are
 * audible to a fixed distance instead.
 */
package com.allara.starving.sound;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * Every holder below is added to this register while the class initialises, so
     * register(eventBus) must be called before the bus fires its registry event or none of these
     * sounds will exist.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, "starving");

    public static final DeferredHolder<SoundEvent, SoundEvent> LIVING_LOG_BURN =
            SOUND_EVENTS.register("living_log_burn",
                    () -> SoundEvent.createVariableRangeEvent(
                            Identifier.fromNamespaceAndPath("starving", "living_log_burn")
                    ));

    public static final DeferredHolder<SoundEvent, SoundEvent> PIPSPOOK_GIGGLING =
            SOUND_EVENTS.register("pipspook_giggling",
                    () -> SoundEvent.createVariableRangeEvent(
                            Identifier.fromNamespaceAndPath("starving", "pipspook_giggling")
                    ));

    // 独眼巨鹿远处声音音效（固定传播范围）
    public static final float DEERCLOPS_DISTANT_VOICE_RANGE = 128.0F;
    /**
     * A fixed-range event reaches listeners up to 128 blocks away whatever the playback volume,
     * unlike the variable-range events around it.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> DEERCLOPS_DISTANT_VOICE =
            SOUND_EVENTS.register("deerclops_distant_voice",
                    () -> SoundEvent.createFixedRangeEvent(
                            Identifier.fromNamespaceAndPath("starving", "deerclops_distant_voice"),
                            DEERCLOPS_DISTANT_VOICE_RANGE
                    ));

    public static final DeferredHolder<SoundEvent, SoundEvent> DEERCLOPS_IDLE =
            SOUND_EVENTS.register("deerclops_idle",
                    () -> SoundEvent.createVariableRangeEvent(
                            Identifier.fromNamespaceAndPath("starving", "deerclops_idle")
                    ));

    /**
     * This constant is public, and the same value is passed to createFixedRangeEvent below, so
     * code that checks footstep distance against it matches the sound's actual reach.
     */
    public static final float DEERCLOPS_FOOTSTEP_RANGE = 48.0F;
    public static final DeferredHolder<SoundEvent, SoundEvent> DEERCLOPS_FOOTSTEP =
            SOUND_EVENTS.register("deerclops_footstep",
                    () -> SoundEvent.createFixedRangeEvent(
                            Identifier.fromNamespaceAndPath("starving", "deerclops_footstep"),
                            DEERCLOPS_FOOTSTEP_RANGE
                    ));

    public static final DeferredHolder<SoundEvent, SoundEvent> DEERCLOPS_ATTACK =
            SOUND_EVENTS.register("deerclops_attack",
                    () -> SoundEvent.createVariableRangeEvent(
                            Identifier.fromNamespaceAndPath("starving", "deerclops_attack")
                    ));

    public static final DeferredHolder<SoundEvent, SoundEvent> DEERCLOPS_HURT =
            SOUND_EVENTS.register("deerclops_hurt",
                    () -> SoundEvent.createVariableRangeEvent(
                            Identifier.fromNamespaceAndPath("starving", "deerclops_hurt")
                    ));

    public static final DeferredHolder<SoundEvent, SoundEvent> DEERCLOPS_DEATH =
            SOUND_EVENTS.register("deerclops_death",
                    () -> SoundEvent.createVariableRangeEvent(
                            Identifier.fromNamespaceAndPath("starving", "deerclops_death")
                    ));

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
