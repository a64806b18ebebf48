/*
 * Declares the mod's blocks in a deferred register under the "starving" namespace and gives each a
 * simple block item through registerBlock. register must be called with the mod event bus so the
 * deferred entries are actually created.
 */
package com.allara.starving.block;

import com.allara.starving.item.ModItems;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Blocks of the "starving" namespace; each one also gets a block item in ModItems.ITEMS, so the
 * creative tab and the language files can take the blocks as items.
 */
public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("starving");

    /**
     * Properties are supplied lazily and built only when the registry fires; higher strength means
     * slower mining, so 5.0 here breaks far slower than the nest's 0.3.
     */
    public static final DeferredBlock<Block> NIGHT_BLOCK = registerBlock("night_block", Block::new,
            () -> BlockBehaviour.Properties.of().strength(5.0F));
    public static final DeferredBlock<Block> MOON_ROCK_ORE = registerBlock("moon_rock_ore", Block::new,
            () -> BlockBehaviour.Properties.of().strength(3.0F));
    public static final DeferredBlock<Block> MOON_CHUNK = registerBlock("moon_chunk", Block::new,
            () -> BlockBehaviour.Properties.of().strength(1.5F));
    public static final DeferredBlock<ModMoonDialBlock> MOON_DIAL = registerBlock("moon_dial", ModMoonDialBlock::new,
            () -> BlockBehaviour.Properties.of().strength(1.5F).noOcclusion());
    public static final DeferredBlock<WendysHeadstoneBlock> WENDYS_HEADSTONE = registerBlock("wendys_headstone",
            WendysHeadstoneBlock::new, () -> BlockBehaviour.Properties.of().strength(2.0F).noOcclusion());
    public static final DeferredBlock<KillerBeeNestBlock> KILLER_BEE_NEST = registerBlock("killer_bee_nest",
            KillerBeeNestBlock::new, () -> BlockBehaviour.Properties.of().strength(0.3F));

    private static <B extends Block> DeferredBlock<B> registerBlock(String name,
            Function<BlockBehaviour.Properties, B> factory, Supplier<BlockBehaviour.Properties> properties) {
        DeferredBlock<B> block = BLOCKS.registerBlock(name, factory, properties);
        // Registering the item here keeps each block made through this helper paired with an item
        // of the same name in ModItems.ITEMS; a block registered straight on BLOCKS would get no
        // item.
        ModItems.ITEMS.registerSimpleBlockItem(block);
        return block;
    }

    public static void register(IEventBus eventBus) {
        // Attaches the register to the bus; without this call none of the DeferredBlock holders
        // above resolve, and get() on them has nothing to return.
        BLOCKS.register(eventBus);
    }
}
