// Stand-in for Minecraft
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    /**
     * Sheep get only the general mob defaults here, so 20 health, where Minecraft gives sheep 8
     * health and slower movement.
     */
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
            EntityType.PLAYER, Player.createAttributes().build(),
            EntityType.BEE, Bee.createAttributes().build(),
            EntityType.ZOMBIE, Monster.createMonsterAttributes().add(Attributes.ATTACK_DAMAGE, 3.0).build(),
            EntityType.CREAKING, Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 1.0).build(),
            EntityType.SHEEP, Mob.createMobAttributes().build()));

    private DefaultAttributes() {
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes for " + type);
        return supplier;
    }
}
