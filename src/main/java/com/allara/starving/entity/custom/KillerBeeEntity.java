/*
 * A hostile bee that swaps every vanilla bee goal for custom attack, hive-entry and hive-return
 * goals, and targets players ahead of other non-bee mobs. Its stings deal flat attribute damage
 * and add poison on normal and hard difficulty. aiStep keeps the hive binding across the
 * superclass step and counts down two cooldowns. It also drops the current target after 200 ticks
 * without a landed hit, then blocks new target selection for another 200 ticks. canEnterHive,
 * canSelectTarget and shouldReturnToHive expose these timers as public checks.
 */
package com.allara.starving.entity.custom;

import com.allara.starving.entity.ai.goal.KillerBeeAttackGoal;
import com.allara.starving.entity.ai.goal.KillerBeeEnterHiveGoal;
import com.allara.starving.entity.ai.goal.KillerBeeGoToHiveGoal;
import com.allara.starving.entity.ai.goal.KillerBeeHurtByOtherGoal;
import com.allara.starving.entity.ai.goal.KillerBeeNearestAttackableTargetGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public class KillerBeeEntity extends Bee {
    /**
     * tickCount of the last landed sting, or of the moment a new target was taken; the 200-tick
     * give-up test measures from here.
     */
    private int lastSuccessfulAttackTick;
    /**
     * Target seen on the previous server aiStep, kept only to detect a change of target.
     */
    private LivingEntity lastTarget;

    //Home / Target

    private int hiveEnterCooldown;
    /**
     * Ticks left before canSelectTarget turns true; set to 200 when the bee gives up on a target.
     */
    private int targetSelectCooldown;

    public KillerBeeEntity(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }

    //Mirror the stay-out-of-hive countdown for the custom hive goals
    @Override
    public void setStayOutOfHiveCountdown(int ticks) {
        super.setStayOutOfHiveCountdown(ticks);
        // aiStep lowers this by one per call, so passing 400 here makes canEnterHive true after
        // 400 steps.
        this.hiveEnterCooldown = ticks;
    }

    public boolean canEnterHive() {
        return this.hiveEnterCooldown <= 0;
    }

    @Override
    protected void registerGoals() {
        // The superclass runs first so the removal below clears whatever it installed; a predicate
        // that accepts every goal empties both selectors.
        super.registerGoals();
        //Strip bee goals to installs own custom ones
        this.goalSelector.removeAllGoals(g -> true);
        this.targetSelector.removeAllGoals(g -> true);

        //Killer bee attack goal
        this.goalSelector.addGoal(0, new KillerBeeAttackGoal(this, 1.4F, true));
        //Enter the hive when allowed
        this.goalSelector.addGoal(1, new KillerBeeEnterHiveGoal(this));
        //Fly back to the bound hive
        this.goalSelector.addGoal(2, new KillerBeeGoToHiveGoal(this));
        // FloatGoal keeps the bee surfacing in liquid; priority 9 ranks it after the three bee
        // goals.
        this.goalSelector.addGoal(9, new FloatGoal(this));

        //Select targets: players first then any mob that isn't a bee
        this.targetSelector.addGoal(1, new KillerBeeNearestAttackableTargetGoal<>(this, Player.class, true, false));
        // The predicate rejects every Bee instance, which also covers other killer bees because
        // this class extends Bee.
        this.targetSelector.addGoal(2, new KillerBeeNearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, (target, level) -> !(target instanceof Bee)));
        this.targetSelector.addGoal(3, new KillerBeeHurtByOtherGoal(this).setAlertOthers());
    }

    //Attack behaviour: flat attack damage, poison scaling with difficulty
    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        DamageSource damageSource = this.damageSources().sting(this);
        //Flat damage taken from the attack damage attribute
        boolean wasHurt = target.hurtServer(level, damageSource, (int)this.getAttributeValue(Attributes.ATTACK_DAMAGE));
        if (wasHurt) {
            // Post-attack enchantment effects and the stinger and poison steps below run only when
            // the damage actually landed.
            EnchantmentHelper.doPostAttackEffects(level, target, damageSource);

            if (target instanceof LivingEntity livingTarget) {
                //Add one sting stack per successful hit
                livingTarget.setStingerCount(livingTarget.getStingerCount() + 1);

                // Seconds of poison: peaceful and easy keep 0 and apply none; normal gives 10 s =
                // 200 ticks, hard 18 s = 360 ticks, both at amplifier 1 (Poison II).
                int poisonTime = 0;
                if (this.level().getDifficulty() == Difficulty.NORMAL) {poisonTime = 10;}
                else if (this.level().getDifficulty() == Difficulty.HARD) {poisonTime = 18;}

                if (poisonTime > 0) {
                    livingTarget.addEffect(new MobEffectInstance(MobEffects.POISON, poisonTime * 20, 1), this);
                }
            }

            this.playSound(SoundEvents.BEE_STING, 1.0F, 1.0F);
            // Each landed sting buys another 200-tick window before aiStep gives up on the target.
            this.lastSuccessfulAttackTick = this.tickCount;
        }

        return wasHurt;
    }

    @Override
    public void aiStep() {
        // Captured before the superclass step so that a hive position cleared there can be put
        // back below, keeping the bee tied to the same hive.
        BlockPos savedHivePos = this.getHivePos();
        super.aiStep();

        //Restore bound nest if super cleared it
        if (savedHivePos != null && this.getHivePos() == null) {
            this.setHivePos(savedHivePos);
        }

        //Tick & target cooldowns
        if (this.hiveEnterCooldown > 0) {this.hiveEnterCooldown--;}
        if (this.targetSelectCooldown > 0) {this.targetSelectCooldown--;}

        if (!this.level().isClientSide()) {
            LivingEntity target = this.getTarget();

            //Restart the attack timer when the target changes
            if (target != this.lastTarget) {
                // A switch to a new target restarts the 200-tick window; losing the target (null)
                // only records it and leaves the timer alone.
                if (target != null) {this.lastSuccessfulAttackTick = this.tickCount;}
                this.lastTarget = target;
            }

            // Example: a target is taken at tick 1000 and no sting lands; at tick 1201 the gap is
            // 201 > 200, so the target and anger are cleared and selection is blocked for 200
            // ticks.
            if (target != null && (this.tickCount - this.lastSuccessfulAttackTick) > 200) {
                this.setTarget(null);
                this.stopBeingAngry();
                this.lastTarget = null;
                this.targetSelectCooldown = 200;
            }
        }
    }

    public boolean canSelectTarget() {
        return this.targetSelectCooldown <= 0;
    }

    public void resetTargetSelectCooldown() {
        this.targetSelectCooldown = 0;
    }
    //Returns to hive after 10s with no successful attack
    public boolean shouldReturnToHive() {
        // The same 200-tick test as aiStep but with no target required, so it is also true while
        // idle; since the field starts at 0, a fresh bee passes it once tickCount exceeds 200.
        return (this.tickCount - this.lastSuccessfulAttackTick) > 200;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Bee defaults plus 3 attack damage, which doHurtTarget truncates to an int.
        return Bee.createAttributes()
                .add(Attributes.ATTACK_DAMAGE, 3.0D);
    }
}
