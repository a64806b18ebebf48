/*
 * A consumable shot that can be drunk by the user or fed to another living entity. Both paths run
 * only on the server. Each calls applyEffect, plays a drink sound at whoever receives it, consumes
 * one item and awards the item-used stat. BoosterShotItem changes only applyEffect.
 */
package com.allara.starving.item.custom;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

public class PotionShotItem extends Item {
    public PotionShotItem(Properties properties) {
        super(properties);
    }

    /**
     * The default effect applies the stack's stored potion contents at full strength (1.0). A
     * stack with no contents falls back to PotionContents.EMPTY.
     */
    protected void applyEffect(LivingEntity target, ItemStack stack, Level level) {
        PotionContents potionContents = stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
        potionContents.applyToLivingEntity(target, 1.0F);
    }

    /**
     * 使用物品喝掉药水（右键主动喝）
     */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Self-use is main-hand only, while feeding an entity below is off-hand only, so the two
        // actions never overlap.
        if (hand == InteractionHand.OFF_HAND) return InteractionResult.FAIL;
        ItemStack itemStack = player.getItemInHand(hand);

        if (!level.isClientSide()) {
            // The player is the target here, so the shooter drinks the dose.
            applyEffect(player, itemStack, level);

            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.GENERIC_DRINK, SoundSource.PLAYERS,
                    0.7F, 1.5F);

            itemStack.consume(1, player);
            player.awardStat(Stats.ITEM_USED.get(this));
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * 对准实体，灌给它喝掉药水（右键打/灌）
     */
    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // 如果是主手，就传递给副手
        if (hand == InteractionHand.MAIN_HAND) return InteractionResult.PASS;

        // Reached only from the off hand, since main-hand calls returned PASS above.
        Level level = player.level();
        if (!level.isClientSide()) {
            applyEffect(target, stack, level);

            level.playSound(null, target.getX(), target.getY(), target.getZ(),
                    SoundEvents.GENERIC_DRINK, SoundSource.PLAYERS,
                    0.7F, 1.5F);

            // The stack passed in is consumed, not a re-read of the player's hand.
            stack.consume(1, player);
            player.awardStat(Stats.ITEM_USED.get(this));
        }

        return InteractionResult.SUCCESS;
    }
}
