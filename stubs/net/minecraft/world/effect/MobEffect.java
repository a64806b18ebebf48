// Stand-in for Minecraft
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final int instantHealth;

    public MobEffect(int instantHealth) {
        this.instantHealth = instantHealth;
    }

    public boolean isInstantenous() {
        return instantHealth != 0;
    }

    /**
     * No undead inversion here; in Minecraft healing harms undead and harming heals them.
     */
    public void applyInstantenousEffect(LivingEntity entity, int amplifier) {
        if (instantHealth > 0) {
            entity.heal(instantHealth << amplifier);
        } else if (entity.level() instanceof net.minecraft.server.level.ServerLevel level) {
            entity.hurtServer(level, entity.damageSources().magic(), -instantHealth << amplifier);
        }
    }
}
