/*
 * Checks shot items that apply a potion effect when drunk. A shot drunk from the main hand gives
 * its effect, uses up one item, counts a use stat and plays the drink sound. Drinking from the off
 * hand fails on the player. When the player interacts with a mob, though, the off-hand shot is the
 * one given to it, while the main-hand shot is left alone. Booster shots raise the absorption
 * amplifier and keep the longer duration.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.item.ModItems;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ShotsTest {
    private final TestGame game = new TestGame();

    /**
     * The given stack object goes into the hand, so count checks on it see what the use consumed.
     */
    private InteractionResult drink(ItemStack stack, InteractionHand hand) {
        game.player.setItemInHand(hand, stack);
        return game.player.gameMode.useItem(game.player, game.level, stack, hand);
    }

    @Test
    void shotDrunkFromTheMainHandAppliesItsPotionAndIsUsed() {
        ItemStack shot = new ItemStack(ModItems.STRONG_SWIFTNESS_SHOT.get(), 2);
        assertEquals(InteractionResult.SUCCESS, drink(shot, InteractionHand.MAIN_HAND));

        MobEffectInstance speed = game.player.getEffect(MobEffects.SPEED);
        // The strong swiftness shot gives Speed for 1800 ticks at amplifier 1.
        assertEquals(1800, speed.getDuration());
        assertEquals(1, speed.getAmplifier());
        assertEquals(1, shot.getCount());
        assertEquals(1, game.player.getStat(Stats.ITEM_USED.get(ModItems.STRONG_SWIFTNESS_SHOT.get())));
        assertTrue(game.level.playedSounds.stream().anyMatch(s -> s.sound() == SoundEvents.GENERIC_DRINK));
    }

    @Test
    void offHandShotFailsOnTheDrinkerButFeedsAMob() {
        ItemStack poison = new ItemStack(ModItems.POISON_SHOT.get());
        // Drinking from the off hand fails without giving the effect or using the item.
        assertEquals(InteractionResult.FAIL, drink(poison, InteractionHand.OFF_HAND));
        assertNull(game.player.getEffect(MobEffects.POISON));
        assertEquals(1, poison.getCount());

        ItemStack swiftness = new ItemStack(ModItems.SWIFTNESS_SHOT.get());
        game.player.setItemInHand(InteractionHand.MAIN_HAND, swiftness);
        Zombie zombie = game.spawn(EntityType.ZOMBIE, 1.5, -60, 0.5);
        // The main hand holds swiftness, yet the zombie gets the off-hand poison (900 ticks) and
        // no speed. Only the poison stack is used.
        assertEquals(InteractionResult.SUCCESS, game.player.gameMode.interact(zombie));

        assertEquals(900, zombie.getEffect(MobEffects.POISON).getDuration());
        assertNull(zombie.getEffect(MobEffects.SPEED));
        assertEquals(0, poison.getCount());
        assertEquals(1, swiftness.getCount());
    }

    @Test
    void boosterShotStacksAbsorptionAndKeepsTheLongerDuration() {
        ItemStack boosters = new ItemStack(ModItems.BOOSTER_SHOT.get(), 3);
        drink(boosters, InteractionHand.MAIN_HAND);
        // The first booster gives absorption at amplifier 1 for 3600 ticks.
        assertAbsorption(1, 3600);

        game.tick(10);
        drink(boosters, InteractionHand.MAIN_HAND);
        // A second booster 10 ticks later raises the amplifier to 3, with the duration back at
        // 3600.
        assertAbsorption(3, 3600);

        // Adds a longer absorption of 5000 ticks. The next booster is expected to keep that
        // 5000-tick duration at amplifier 2.
        game.player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 5000, 0));
        drink(boosters, InteractionHand.MAIN_HAND);
        assertAbsorption(2, 5000);
        assertEquals(0, boosters.getCount());
    }

    private void assertAbsorption(int amplifier, int duration) {
        MobEffectInstance absorption = game.player.getEffect(MobEffects.ABSORPTION);
        assertEquals(amplifier, absorption.getAmplifier());
        assertEquals(duration, absorption.getDuration());
    }
}
