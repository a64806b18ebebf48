/*
 * Hooks the end of HumanoidModel.setupAnim. For each arm whose in-use stack in the render state is
 * a picnic casket, it replaces that arm's rotation with a forward pose tied to the head's pitch.
 * The two arms are checked independently, so either or both can be posed.
 */
package com.allara.starving.mixin.client;

import com.allara.starving.item.ModItems;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adjusts the arm pose while a picnic casket is being used in that hand.
 *
 * Runs after the vanilla pose and only rewrites the rotation of the arm
 * holding the casket.
 */
@Mixin(HumanoidModel.class)
public abstract class HumanoidModelMixin {
    @Shadow @Final public ModelPart rightArm;
    @Shadow @Final public ModelPart leftArm;
    @Shadow @Final public ModelPart head;

    /**
     * Running at TAIL lets this overwrite whatever rotation the vanilla animation set for the arm
     * on this frame.
     */
    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void starving$picnicCasketArmForward(HumanoidRenderState state, CallbackInfo ci) {
        if (holdsCasket(state, HumanoidArm.RIGHT)) {
            poseArmForward(rightArm);
        }
        if (holdsCasket(state, HumanoidArm.LEFT)) {
            poseArmForward(leftArm);
        }
    }

    private static boolean holdsCasket(HumanoidRenderState state, HumanoidArm arm) {
        ItemStack stack = state.getUseItemStackForArm(arm);
        return stack.is(ModItems.PICNIC_CASKET.get());
    }

    private void poseArmForward(ModelPart arm) {
        // A fixed forward pitch plus half the head pitch, so the arm follows the view at half
        // rate. Example: head.xRot 0.4 gives -1.9207964 + 0.2 = -1.7207964.
        arm.xRot = -1.920_796_4f + head.xRot * 0.5f;
        // Yaw and roll are zeroed so that only the pitch above shapes the pose.
        arm.yRot = 0f;
        arm.zRot = 0f;
    }
}
