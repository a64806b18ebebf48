/*
 * An item that carries a fixed sanity change per tick and an equipment slot. Its tooltip shows the
 * rate per second. calculateTotalArmorSanityRate sums the per-tick rates of such items worn in the
 * four armor slots.
 */
package com.allara.starving.item.custom;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class SanityArmorItem extends Item {
    /**
     * The sign picks the tooltip colour, green for zero or more and red below zero, and zero hides
     * the line altogether.
     */
    private final double sanityPerTick;
    private final EquipmentSlot slot;

    public SanityArmorItem(Properties properties, double sanityPerTick, EquipmentSlot slot) {
        super(properties);
        this.sanityPerTick = sanityPerTick;
        this.slot = slot;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipLines, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltipLines, flag);

        // 只有理智速率为0时才不写
        if (sanityPerTick == 0) return;

        // Converts at 20 ticks per second: for example, -0.005 per tick prints as -0.10 in red.
        double sanityPerSecond = sanityPerTick * 20.0;

        // Locale.ROOT keeps a dot as the decimal separator, and %+ always prints the sign.
        Component valueText = Component.literal(String.format(Locale.ROOT, "%+.2f", sanityPerSecond));

        Component finalLine = Component.translatable("item.starving.sanity_armor.description", valueText)
                .withStyle(sanityPerSecond >= 0 ? ChatFormatting.GREEN : ChatFormatting.RED);
        tooltipLines.accept(finalLine);
    }

    public static double calculateTotalArmorSanityRate(Player player) {
        double totalRate = 0;
        // 防具四个槽
        EquipmentSlot[] armorSlots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        // Only these four slots count, so a SanityArmorItem held in a hand adds nothing. The
        // item's own slot field is not consulted.
        for (EquipmentSlot armorSlot : armorSlots) {
            // 得到防具穿戴在该槽位的ItemStack
            ItemStack stack = player.getItemBySlot(armorSlot);
            // 尝试转化成SanityArmorItem
            if (stack.getItem() instanceof SanityArmorItem armorItem) {
                totalRate += armorItem.getSanityPerTick();
            }
        }
        return totalRate;
    }

    public double getSanityPerTick() {
        return sanityPerTick;
    }

    public EquipmentSlot getSlot() {
        return slot;
    }
}
