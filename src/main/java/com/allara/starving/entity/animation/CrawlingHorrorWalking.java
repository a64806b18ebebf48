/*
 * Defines two looping half-second rotation animations, one for each foot part of the crawling
 * horror model, addressed by "parent.child" part paths. Each has three linear keyframes at 0, 0.25
 * and 0.5 seconds whose last value equals the first, so the loop restarts without a jump.
 */
package com.allara.starving.entity.animation;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

public class CrawlingHorrorWalking {
    /**
     * One channel of three keyframes: the pitch swings to 10 degrees at 0.25 seconds and back,
     * with the roll held.
     */
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(0.5f).looping()
            .addAnimation("feet.cube_r2", new AnimationChannel(AnimationChannel.Targets.ROTATION,
                    new Keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, -0.6109f),
                            AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.25f, KeyframeAnimations.degreeVec(10.0f, 0f, -0.6109f),
                            AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.5f, KeyframeAnimations.degreeVec(0.0f, 0f, -0.6109f),
                            AnimationChannel.Interpolations.LINEAR)))

            .build();


    /**
     * Mirror of walk for the other foot: the pitch swings to -10 degrees instead of 10 and the
     * held roll is positive, and the equal 0.5 second length keeps both loops in step.
     */
    public static final AnimationDefinition walk2 = AnimationDefinition.Builder.withLength(0.5f).looping()
            .addAnimation("feet2.cube_r1", new AnimationChannel(AnimationChannel.Targets.ROTATION,
                    new Keyframe(0f, KeyframeAnimations.degreeVec(0f, 0f, 0.6109f),
                            AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.25f, KeyframeAnimations.degreeVec(-10.0f, 0f, 0.6109f),
                            AnimationChannel.Interpolations.LINEAR),
                    new Keyframe(0.5f, KeyframeAnimations.degreeVec(0.0f, 0f, 0.6109f),
                            AnimationChannel.Interpolations.LINEAR)))

            .build();
}
