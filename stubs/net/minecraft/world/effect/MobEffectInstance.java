// Stand-in for Minecraft
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /**
     * Only counts down; Minecraft also applies the effect and keeps infinite durations.
     */
    public boolean tick() {
        return --duration > 0;
    }

    public MobEffectInstance withScaledDuration(float scale) {
        return new MobEffectInstance(effect, Math.max(1, (int) (duration * scale)), amplifier);
    }
}
