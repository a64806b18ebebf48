package com.allara.starving.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * Block tag keys; their members come from data files at starving:tags/block/<name>.
 */
public class ModBlockTags {
    /** Blocks the Deerclops seeks out and smashes. */
    public static final TagKey<Block> FURNITURE =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("starving", "furniture"));
}
