/*
 * Injects into the level tick just before the call that wakes all players. For each sleeping
 * player who is neither creative nor spectator, it raises the sanity attribute's base value by a
 * fixed amount, clamped to the attribute's maximum.
 */
package com.allara.starving.mixin;

import com.allara.starving.attribute.ModAttributes;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Restores sanity to sleeping survival players right before vanilla wakes
 * everyone up after the night is skipped.
 */
@Mixin(ServerLevel.class)
public abstract class ServerLevelMixin {
    /**
     * Sanity restored for a night of sleep, capped at the attribute maximum.
     */
    private static final int SLEEP_SANITY_RESTORE = 60;

    /**
     * The isSleeping filter below reads each player's state at this point, before the wake-up call
     * in tick runs.
     */
    @Inject(
            method = "tick",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerLevel;wakeUpAllPlayers()V")
    )
    private void onWakeUpAllPlayers(CallbackInfo ci) {
        ServerLevel level = (ServerLevel)(Object) this;
        for (Player player : level.players()) {
            if (!player.isSleeping()
                    || player.isCreative()
                    || player.isSpectator()) {
                continue;
            }

            // Only the base value is read and written, so attribute modifiers neither count toward
            // the cap nor get changed.
            double currentSanity = player.getAttribute(ModAttributes.SANITY).getBaseValue();
            Attribute sanityAttribute = ModAttributes.SANITY.value();
            // The cap falls back to 200 when the attribute is not a RangedAttribute.
            double maxSanity = sanityAttribute instanceof RangedAttribute rangedAttribute
                    ? rangedAttribute.getMaxValue()
                    : 200.0;

            // Example with a maximum of 200: a base of 100 becomes 160, while 170 becomes min(200,
            // 230) = 200.
            double newSanity = Math.min(maxSanity, currentSanity + SLEEP_SANITY_RESTORE);
            player.getAttribute(ModAttributes.SANITY).setBaseValue(newSanity);
        }
    }
}
