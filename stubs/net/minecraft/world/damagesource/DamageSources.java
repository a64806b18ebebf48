// Stand-in for Minecraft
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource generic() {
        return new DamageSource("generic", null, null);
    }

    public DamageSource magic() {
        return new DamageSource("magic", null, null);
    }

    public DamageSource sting(LivingEntity attacker) {
        return new DamageSource("sting", attacker, attacker);
    }

    public DamageSource mobAttack(LivingEntity attacker) {
        return new DamageSource("mob", attacker, attacker);
    }

    public DamageSource playerAttack(Player attacker) {
        return new DamageSource("player", attacker, attacker);
    }
}
