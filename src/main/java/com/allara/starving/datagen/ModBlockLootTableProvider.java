package com.allara.starving.datagen;

import com.allara.starving.block.ModBlocks;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.level.block.Block;

/**
 * Block loot tables for the "starving" namespace; every block returned by getKnownBlocks must get
 * a table in generate, or the run fails.
 */
public class ModBlockLootTableProvider extends BlockLootSubProvider {
    public ModBlockLootTableProvider(HolderLookup.Provider registries) {
        // No item is marked explosion resistant; every drop here is treated like a normal block
        // drop when an explosion breaks the block.
        super(Set.of(), registries);
    }

    @Override
    protected void generate() {
        // 所有方块都掉落自身
        dropSelf(ModBlocks.NIGHT_BLOCK.get());
        // The ore drops the ore block itself, not moon rock.
        dropSelf(ModBlocks.MOON_ROCK_ORE.get());
        dropSelf(ModBlocks.MOON_CHUNK.get());
        dropSelf(ModBlocks.MOON_DIAL.get());
        dropSelf(ModBlocks.WENDYS_HEADSTONE.get());
        // The nest drops itself without its bees; the occupants are not kept in the item.
        dropSelf(ModBlocks.KILLER_BEE_NEST.get());
    }

    /**
     * Limits the check to this mod's blocks; vanilla blocks already have their own tables.
     */
    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Covers every block in ModBlocks.BLOCKS, so a newly registered block fails the run until
        // it gets a dropSelf line.
        return ModBlocks.BLOCKS.getEntries().stream().map(Holder::value)::iterator;
    }
}
