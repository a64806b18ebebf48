/*
 * Declares one common-config boolean that switches the Deerclops midnight invasion on or off,
 * defaulting to true. The built spec is registered as the common config in the mod constructor.
 */
package com.allara.starving;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue DEERCLOPS_INVASION_ENABLED = BUILDER
            .comment(
                    "Whether the Deerclops invades at midnight (00:00) every few days",
                    "巨鹿入侵：是否允许独眼巨鹿在深夜 00:00 袭击玩家（关掉后不再安排新的袭击）")
            .translation("config.starving.deerclopsInvasion")
            .define("deerclopsInvasion", true);

    // build the spec last so all config entries are registered first
    static final ModConfigSpec SPEC = BUILDER.build();
}
