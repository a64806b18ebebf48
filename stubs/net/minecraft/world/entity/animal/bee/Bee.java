// Stand-in for Minecraft
package net.minecraft.world.entity.animal.bee;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;

public class Bee extends Animal {
    private BlockPos hivePos;
    private boolean hasStung;
    private int stayOutOfHiveCountdown;
    private int remainingPersistentAngerTime;

    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
        moveControl = new FlyingMoveControl(this, 20, true);
        setNoGravity(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createMobAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.FLYING_SPEED, 0.6)
                .add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 2.0).add(Attributes.FOLLOW_RANGE, 48.0);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        return new FlyingPathNavigation(this, level);
    }

    @Override
    protected void registerGoals() {
        // Only the float goal is registered; Minecraft's bee also adds attack, hive, pollination
        // and wandering goals.
        goalSelector.addGoal(0, new FloatGoal(this));
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        boolean hurt = target.hurtServer(level, damageSources().sting(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        if (hurt && target instanceof LivingEntity living) {
            living.setStingerCount(living.getStingerCount() + 1);
            // Always 200 ticks here; Minecraft gives no poison on easy, 10 seconds on normal and
            // 18 on hard.
            living.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 0), this);
            setHasStung(true);
            stopBeingAngry();
        }
        return hurt;
    }

    @Override
    public void aiStep() {
        if (stayOutOfHiveCountdown > 0) stayOutOfHiveCountdown--;
        if (remainingPersistentAngerTime > 0 && --remainingPersistentAngerTime == 0) stopBeingAngry();
        super.aiStep();
        if (hivePos != null && !(level().getBlockEntity(hivePos) instanceof BeehiveBlockEntity)) hivePos = null;
    }

    public boolean hasStung() {
        return hasStung;
    }

    public void setHasStung(boolean hasStung) {
        this.hasStung = hasStung;
    }

    public void setStayOutOfHiveCountdown(int ticks) {
        stayOutOfHiveCountdown = ticks;
    }

    public BlockPos getHivePos() {
        return hivePos;
    }

    public void setHivePos(BlockPos pos) {
        hivePos = pos;
    }

    public boolean hasHive() {
        return hivePos != null;
    }

    public void startPersistentAngerTimer() {
        remainingPersistentAngerTime = 400 + random.nextInt(400);
    }

    public void stopBeingAngry() {
        remainingPersistentAngerTime = 0;
        setTarget(null);
    }

    @Override
    public void setTarget(LivingEntity target) {
        super.setTarget(target);
        if (target != null && remainingPersistentAngerTime == 0) startPersistentAngerTimer();
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Always false; Minecraft's bee accepts items tagged as flowers.
        return false;
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Returns null; Minecraft creates a new bee.
        return null;
    }
}
