// Stand-in for Minecraft
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class MobEffects {
    public static final Holder<MobEffect> SPEED = register("speed", 0);
    public static final Holder<MobEffect> SLOWNESS = register("slowness", 0);
    public static final Holder<MobEffect> STRENGTH = register("strength", 0);
    public static final Holder<MobEffect> INSTANT_HEALTH = register("instant_health", 4);
    public static final Holder<MobEffect> INSTANT_DAMAGE = register("instant_damage", -6);
    public static final Holder<MobEffect> JUMP_BOOST = register("jump_boost", 0);
    public static final Holder<MobEffect> REGENERATION = register("regeneration", 0);
    public static final Holder<MobEffect> RESISTANCE = register("resistance", 0);
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance", 0);
    public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing", 0);
    public static final Holder<MobEffect> INVISIBILITY = register("invisibility", 0);
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision", 0);
    public static final Holder<MobEffect> WEAKNESS = register("weakness", 0);
    public static final Holder<MobEffect> POISON = register("poison", 0);
    public static final Holder<MobEffect> ABSORPTION = register("absorption", 0);
    public static final Holder<MobEffect> LUCK = register("luck", 0);
    public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling", 0);
    public static final Holder<MobEffect> WIND_CHARGED = register("wind_charged", 0);
    public static final Holder<MobEffect> WEAVING = register("weaving", 0);
    public static final Holder<MobEffect> OOZING = register("oozing", 0);
    public static final Holder<MobEffect> INFESTED = register("infested", 0);

    private MobEffects() {
    }

    /**
     * Every effect registered with 0 is inert here, unlike Minecraft, where speed, poison and the
     * rest change attributes or act each tick; only instant health and damage act.
     */
    private static Holder<MobEffect> register(String name, int instantHealth) {
        return BuiltInRegistries.MOB_EFFECT.register(Identifier.withDefaultNamespace(name), new MobEffect(instantHealth));
    }
}
