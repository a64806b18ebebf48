/*
 * Living render state plus idle and attack AnimationState copies, which DeerclopsRenderer
 * refreshes from the entity each frame for the model.
 */
package com.allara.starving.entity.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class DeerclopsRenderState  extends LivingEntityRenderState {
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState attackAnimationState =  new AnimationState();
}
