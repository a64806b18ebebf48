// Stand-in for Minecraft
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class HumanoidRenderState extends LivingEntityRenderState {
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public boolean isUsingItem;
    public InteractionHand useItemHand = InteractionHand.MAIN_HAND;
    public ItemStack useItemStack = ItemStack.EMPTY;

    public ItemStack getUseItemStackForArm(HumanoidArm arm) {
        InteractionHand hand = arm == mainArm ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        return isUsingItem && useItemHand == hand ? useItemStack : ItemStack.EMPTY;
    }
}
