// Stand-in for Minecraft
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class TargetingConditions {
    private final boolean combat;
    private double range = -1;
    private Selector selector;

    private TargetingConditions(boolean combat) {
        this.combat = combat;
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions selector(Selector selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(ServerLevel level, LivingEntity source, LivingEntity target) {
        if (source == target || !target.isAlive() || target.isSpectator()) return false;
        if (combat && source != null && !source.canAttack(target)) return false;
        if (selector != null && !selector.test(target, level)) return false;
        // Minecraft scales this range by the target's visibility and never lets it drop below 2;
        // this stub uses the raw range.
        if (source != null && range > 0 && source.distanceToSqr(target) > range * range) return false;
        return !(source instanceof Mob mob) || mob.hasLineOfSight(target);
    }

    @FunctionalInterface
    public interface Selector {
        boolean test(LivingEntity target, ServerLevel level);
    }
}
