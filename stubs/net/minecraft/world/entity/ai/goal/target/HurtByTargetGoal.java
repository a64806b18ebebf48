// Stand-in for Minecraft
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private boolean alertSameType;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnore) {
        // The classes to ignore are dropped, so attackers of those types still trigger this goal,
        // unlike Minecraft.
        super(mob, true);
    }

    public HurtByTargetGoal setAlertOthers(Class<?>... reinforcementTypes) {
        // The classes passed here are ignored; Minecraft skips alerting mobs of those types.
        alertSameType = true;
        return this;
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        return attacker != null && mob.getLastHurtByMobTimestamp() != timestamp && attacker.isAlive() && mob.canAttack(attacker);
    }

    @Override
    public void start() {
        targetMob = mob.getLastHurtByMob();
        mob.setTarget(targetMob);
        timestamp = mob.getLastHurtByMobTimestamp();
        if (alertSameType) {
            double range = getFollowDistance();
            for (Mob other : mob.level().getEntitiesOfClass(mob.getClass(), mob.getBoundingBox().inflate(range, 10, range))) {
                if (other != mob && other.getTarget() == null) alertOther(other, targetMob);
            }
        }
    }

    protected void alertOther(Mob other, LivingEntity target) {
        other.setTarget(target);
    }
}
