/*
 * Checks the mod's sanity gear: the coloured per-second rate line in tooltips, the total sanity
 * rate summed over worn armour slots, and how much durability the glass cutter loses against a
 * shadow creature compared with other targets. All tests share one TestGame player.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.entity.ModEntities;
import com.allara.starving.item.ModItems;
import com.allara.starving.item.custom.SanityArmorItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class GearTest {
    private final TestGame game = new TestGame();

    @Test
    void tooltipShowsTheSanityRatePerSecondColouredBySign() {
        // The rate is shown signed with two decimals, red when negative and green when positive.
        assertRateLine(ModItems.NIGHT_HELMET.get(), "-0.06 Sanity per second", ChatFormatting.RED);
        assertRateLine(ModItems.GARLAND.get(), "+0.04 Sanity per second", ChatFormatting.GREEN);
    }

    private void assertRateLine(Item item, String text, ChatFormatting colour) {
        List<Component> lines = new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, game.player, TooltipFlag.NORMAL);
        // The tooltip has two lines, the item name and the rate line.
        assertEquals(2, lines.size());
        assertEquals(text, lines.get(1).getString());
        // The rate line carries exactly one style, its colour.
        assertEquals(List.of(colour), ((MutableComponent) lines.get(1)).getStyles());
    }

    @Test
    void wornSanityPiecesAreSummedAndOnlyArmorSlotsCount() {
        for (Item piece : List.of(ModItems.GARLAND.get(), ModItems.NIGHT_CHESTPLATE.get(), ModItems.NIGHT_LEGGINGS.get())) {
            game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(piece));
            // Using each piece from the main hand equips it in its armour slot.
            game.player.gameMode.useItem(game.player, game.level, game.player.getMainHandItem(), InteractionHand.MAIN_HAND);
        }
        // A sword in the feet slot and sanity pieces held in either hand must not add to the
        // total.
        game.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.DIAMOND_SWORD));
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.NIGHT_BOOTS.get()));
        game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.NIGHT_HELMET.get()));

        // The garland holds the head slot, so the night helmet stays in the off hand.
        assertEquals(ModItems.GARLAND.get(), game.player.getItemBySlot(EquipmentSlot.HEAD).getItem());
        // The total is the garland's +0.002 plus -0.006 for the night chestplate and leggings
        // together, giving -0.004. Note that 0.002 × 20 equals the garland's +0.04 per second
        // tooltip.
        assertEquals(0.002 - 0.006, SanityArmorItem.calculateTotalArmorSanityRate(game.player), 1e-9);
    }

    @Test
    void glassCutterSparesDurabilityOnlyAgainstShadowCreatures() {
        // Fixed seed so the random wear savings against the horror are repeatable.
        game.level.getRandom().setSeed(6);
        LivingEntity horror = game.spawn(ModEntities.CRAWLING_HORROR.get(), 2.5, -60, 0.5);
        int cutterOnHorror = wearAfterHits(ModItems.GLASS_CUTTER.get(), horror, 20);
        // Twenty hits on the horror cost the glass cutter between 5 and 15 durability. The dark
        // sword loses one point per hit (20), and so does the glass cutter against a zombie (10
        // for 10).
        assertTrue(cutterOnHorror >= 5 && cutterOnHorror <= 15, "wear " + cutterOnHorror);
        assertEquals(20, wearAfterHits(ModItems.DARK_SWORD.get(), horror, 20));
        assertEquals(10, wearAfterHits(ModItems.GLASS_CUTTER.get(), game.spawn(EntityType.ZOMBIE, 2.5, -60, 2.5), 10));
    }

    /**
     * Health is refilled before each swing so the target survives every hit. Returns the stack's
     * damage value, which starts at 0 for a new stack.
     */
    private int wearAfterHits(Item weapon, LivingEntity target, int hits) {
        ItemStack stack = new ItemStack(weapon);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        for (int i = 0; i < hits; i++) {
            target.setHealth(target.getMaxHealth());
            game.player.attack(target);
        }
        return stack.getDamageValue();
    }
}
