// Stand-in for Minecraft
package net.minecraft.client.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.AnimationState;

import org.joml.Vector3f;

public class KeyframeAnimation {
    private final AnimationDefinition definition;
    private final List<Entry> entries;

    private KeyframeAnimation(AnimationDefinition definition, List<Entry> entries) {
        this.definition = definition;
        this.entries = entries;
    }

    static KeyframeAnimation bake(ModelPart root, AnimationDefinition definition) {
        Function<String, ModelPart> lookup = root.createPartLookup();
        List<Entry> entries = new ArrayList<>();
        definition.boneAnimations().forEach((bone, channels) -> {
            ModelPart part = lookup.apply(bone);
            if (part == null) throw new IllegalArgumentException("Cannot animate " + bone + ", which does not exist in the model");
            channels.forEach(channel -> entries.add(new Entry(part, channel)));
        });
        return new KeyframeAnimation(definition, List.copyOf(entries));
    }

    public void apply(AnimationState state, float ageInTicks) {
        apply(state, ageInTicks, 1.0F);
    }

    public void apply(AnimationState state, float ageInTicks, float speedFactor) {
        if (state.isStarted()) applyAt(state.getTimeInMillis(ageInTicks) * speedFactor / 1000.0F, 1.0F);
    }

    public void applyWalk(float walkAnimationPos, float walkAnimationSpeed, float speedFactor, float scaleFactor) {
        applyAt(walkAnimationPos * 50.0F * speedFactor / 1000.0F, Math.min(walkAnimationSpeed * scaleFactor, 1.0F));
    }

    private void applyAt(float seconds, float scale) {
        float length = definition.lengthInSeconds();
        if (definition.looping() && length > 0.0F) seconds -= length * Mth.floor(seconds / length);
        Vector3f value = new Vector3f();
        for (Entry entry : entries) {
            Keyframe[] keyframes = entry.channel().keyframes();
            int next = 0;
            while (next < keyframes.length && keyframes[next].timestamp() <= seconds) next++;
            int prev = Math.max(0, next - 1);
            next = Math.min(keyframes.length - 1, next);
            float span = keyframes[next].timestamp() - keyframes[prev].timestamp();
            float alpha = span > 0.0F ? Mth.clamp((seconds - keyframes[prev].timestamp()) / span, 0.0F, 1.0F) : 0.0F;
            keyframes[next].interpolation().apply(value, alpha, keyframes, prev, next, scale);
            entry.channel().target().apply(entry.part(), value);
        }
    }

    private record Entry(ModelPart part, AnimationChannel channel) {
    }
}
