package com.allara.starving.datagen;

import com.allara.starving.block.ModBlocks;
import com.allara.starving.tag.ModBlockTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.data.BlockTagsProvider;

/**
 * Generates block tags for the "starving" namespace and adds the mod's blocks to vanilla block
 * tags.
 */
public class ModBlockTagsProvider extends BlockTagsProvider {
    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // FURNITURE is written under starving.
        super(output, lookupProvider, "starving");
    }

    /**
     * BEEHIVES is the vanilla tag; the generated file adds the nest and keeps the vanilla hives.
     */
    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // 家具：独眼巨鹿会寻找并砸毁的方块
        // Only vanilla blocks are listed; a block added here becomes a Deerclops target in every
        // world, including player builds.
        tag(ModBlockTags.FURNITURE)
                .add(Blocks.CRAFTING_TABLE, Blocks.CHEST, Blocks.BARREL, Blocks.BOOKSHELF, Blocks.FURNACE);

        // 杀人蜂蜂巢
        // Killer bees only keep heading for a hive while it is in the vanilla beehives tag, so the
        // nest must be listed here as well.
        tag(BlockTags.BEEHIVES).add(ModBlocks.KILLER_BEE_NEST.get());
    }
}
