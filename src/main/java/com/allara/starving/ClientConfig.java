/*
 * Declares the client-side config spec, with one boolean toggle for low-sanity saturation effects
 * that defaults to true.
 */
package com.allara.starving;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ClientConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue LOW_SAN_VISUAL_EFFECTS = BUILDER
            .comment(
                    "Whether to enable low sanity visual effects (saturation changes)",
                    "是否启用低理智视觉效果（画面饱和度变化）"
            )
            .translation("config.starving.lowSanVisualEffects")
            .define("lowSanVisualEffects", true);

    /**
     * Built after every define call on BUILDER, because values declared after build() would not be
     * part of this spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
