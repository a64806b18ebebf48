/*
 * Decides whether one hit should cost durability. Hits from other items and hits on non-shadow
 * targets always do, while a glass cutter hitting a shadow creature costs durability on a coin
 * flip.
 */
package com.allara.starving.item.custom;

import com.allara.starving.datagen.ModEntityTagsProvider;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GlassCutterItem extends Item {
    public GlassCutterItem(Properties properties) {
        super(properties);
    }

    /**
     * true: 该武器正常因攻击实体而损耗。
     * false: 本次不损耗（攻击影子生物时有一半概率）。
     * param    stack    武器堆
     * param      mob    受击目标
     */
    public static boolean shouldReduceDurability(ItemStack stack, LivingEntity mob) {
        // Callers can pass any weapon; for other items wear stays normal.
        if (!(stack.getItem() instanceof GlassCutterItem)) return true;
        // Shadow status comes from the entity type's tags, matched against the SHADOW_CREATURE
        // key.
        boolean isShadow = mob.getType().getTags()
                .anyMatch(tag -> tag.equals(ModEntityTagsProvider.SHADOW_CREATURE));
        if (isShadow) {
            return mob.level().getRandom().nextBoolean();
        }
        return true;
    }
}
