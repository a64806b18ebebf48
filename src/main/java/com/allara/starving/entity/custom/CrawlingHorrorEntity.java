/*
 * Gives a hostile mob its base stats and its AI. createAttributes supplies the values the entity
 * type is built with, and registerGoals wires four behaviour goals and one targeting goal. The
 * melee goal only acts once the target selector has chosen a target, so whom it fights is decided
 * by SanityBasedAttackTargetGoal.
 */
package com.allara.starving.entity.custom;

import com.allara.starving.entity.ai.goal.SanityBasedAttackTargetGoal;
import com.allara.starving.entity.ai.goal.StayNearPlayerGoal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Shadow creature of low sanity: trails the player from a distance and attacks only players whose
 * sanity is below 30.
 */
public class CrawlingHorrorEntity extends Monster {
    public CrawlingHorrorEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // AttributeSupplier.Builder keeps one value per attribute, so each value added here
        // replaces any default that createMonsterAttributes set for the same attribute.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 80.0)
                .add(Attributes.ATTACK_DAMAGE, 6.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win when goals claim the same controls, so swimming at 0 comes before
        // everything else.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Speed 1.0 keeps the base movement speed, and true keeps it chasing even after it loses
        // sight of the target.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));
        // With a larger number than the melee goal, this goal gives way whenever the two claim the
        // same controls.
        this.goalSelector.addGoal(3, new StayNearPlayerGoal(this));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new SanityBasedAttackTargetGoal(this));
    }
}
