// Stand-in for Minecraft
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Only potions with effects are registered here. Minecraft also registers water, mundane, thick
 * and awkward potions, which have no effects.
 */
public final class Potions {
    public static final Holder<Potion> NIGHT_VISION = register("night_vision", MobEffects.NIGHT_VISION, 3600, 0);
    public static final Holder<Potion> LONG_NIGHT_VISION = register("long_night_vision", MobEffects.NIGHT_VISION, 9600, 0);
    public static final Holder<Potion> INVISIBILITY = register("invisibility", MobEffects.INVISIBILITY, 3600, 0);
    public static final Holder<Potion> LONG_INVISIBILITY = register("long_invisibility", MobEffects.INVISIBILITY, 9600, 0);
    public static final Holder<Potion> LEAPING = register("leaping", MobEffects.JUMP_BOOST, 3600, 0);
    public static final Holder<Potion> LONG_LEAPING = register("long_leaping", MobEffects.JUMP_BOOST, 9600, 0);
    public static final Holder<Potion> STRONG_LEAPING = register("strong_leaping", MobEffects.JUMP_BOOST, 1800, 1);
    public static final Holder<Potion> FIRE_RESISTANCE = register("fire_resistance", MobEffects.FIRE_RESISTANCE, 3600, 0);
    public static final Holder<Potion> LONG_FIRE_RESISTANCE = register("long_fire_resistance", MobEffects.FIRE_RESISTANCE, 9600, 0);
    public static final Holder<Potion> SWIFTNESS = register("swiftness", MobEffects.SPEED, 3600, 0);
    public static final Holder<Potion> LONG_SWIFTNESS = register("long_swiftness", MobEffects.SPEED, 9600, 0);
    public static final Holder<Potion> STRONG_SWIFTNESS = register("strong_swiftness", MobEffects.SPEED, 1800, 1);
    public static final Holder<Potion> SLOWNESS = register("slowness", MobEffects.SLOWNESS, 1800, 0);
    public static final Holder<Potion> LONG_SLOWNESS = register("long_slowness", MobEffects.SLOWNESS, 4800, 0);
    public static final Holder<Potion> STRONG_SLOWNESS = register("strong_slowness", MobEffects.SLOWNESS, 400, 3);
    public static final Holder<Potion> TURTLE_MASTER = register("turtle_master", 400, 3, 2);
    public static final Holder<Potion> LONG_TURTLE_MASTER = register("long_turtle_master", 800, 3, 2);
    public static final Holder<Potion> STRONG_TURTLE_MASTER = register("strong_turtle_master", 400, 5, 3);
    public static final Holder<Potion> WATER_BREATHING = register("water_breathing", MobEffects.WATER_BREATHING, 3600, 0);
    public static final Holder<Potion> LONG_WATER_BREATHING = register("long_water_breathing", MobEffects.WATER_BREATHING, 9600, 0);
    public static final Holder<Potion> HEALING = register("healing", MobEffects.INSTANT_HEALTH, 1, 0);
    public static final Holder<Potion> STRONG_HEALING = register("strong_healing", MobEffects.INSTANT_HEALTH, 1, 1);
    public static final Holder<Potion> HARMING = register("harming", MobEffects.INSTANT_DAMAGE, 1, 0);
    public static final Holder<Potion> STRONG_HARMING = register("strong_harming", MobEffects.INSTANT_DAMAGE, 1, 1);
    public static final Holder<Potion> POISON = register("poison", MobEffects.POISON, 900, 0);
    public static final Holder<Potion> LONG_POISON = register("long_poison", MobEffects.POISON, 1800, 0);
    public static final Holder<Potion> STRONG_POISON = register("strong_poison", MobEffects.POISON, 432, 1);
    public static final Holder<Potion> REGENERATION = register("regeneration", MobEffects.REGENERATION, 900, 0);
    public static final Holder<Potion> LONG_REGENERATION = register("long_regeneration", MobEffects.REGENERATION, 1800, 0);
    public static final Holder<Potion> STRONG_REGENERATION = register("strong_regeneration", MobEffects.REGENERATION, 450, 1);
    public static final Holder<Potion> STRENGTH = register("strength", MobEffects.STRENGTH, 3600, 0);
    public static final Holder<Potion> LONG_STRENGTH = register("long_strength", MobEffects.STRENGTH, 9600, 0);
    public static final Holder<Potion> STRONG_STRENGTH = register("strong_strength", MobEffects.STRENGTH, 1800, 1);
    public static final Holder<Potion> WEAKNESS = register("weakness", MobEffects.WEAKNESS, 1800, 0);
    public static final Holder<Potion> LONG_WEAKNESS = register("long_weakness", MobEffects.WEAKNESS, 4800, 0);
    public static final Holder<Potion> LUCK = register("luck", MobEffects.LUCK, 6000, 0);
    public static final Holder<Potion> SLOW_FALLING = register("slow_falling", MobEffects.SLOW_FALLING, 1800, 0);
    public static final Holder<Potion> LONG_SLOW_FALLING = register("long_slow_falling", MobEffects.SLOW_FALLING, 4800, 0);
    public static final Holder<Potion> WIND_CHARGED = register("wind_charged", MobEffects.WIND_CHARGED, 3600, 0);
    public static final Holder<Potion> WEAVING = register("weaving", MobEffects.WEAVING, 3600, 0);
    public static final Holder<Potion> OOZING = register("oozing", MobEffects.OOZING, 3600, 0);
    public static final Holder<Potion> INFESTED = register("infested", MobEffects.INFESTED, 3600, 0);

    private Potions() {
    }

    private static Holder<Potion> register(String name, Holder<MobEffect> effect, int duration, int amplifier) {
        // The Potion takes its full registry name, so long and strong variants get names of their
        // own. Minecraft names them after the base potion, so long_leaping is named leaping.
        return register(name, new Potion(name, new MobEffectInstance(effect, duration, amplifier)));
    }

    private static Holder<Potion> register(String name, int duration, int slowness, int resistance) {
        return register(name, new Potion(name, new MobEffectInstance(MobEffects.SLOWNESS, duration, slowness),
                new MobEffectInstance(MobEffects.RESISTANCE, duration, resistance)));
    }

    private static Holder<Potion> register(String name, Potion potion) {
        return BuiltInRegistries.POTION.register(Identifier.withDefaultNamespace(name), potion);
    }
}
