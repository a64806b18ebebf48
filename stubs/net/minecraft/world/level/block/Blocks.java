// Stand-in for Minecraft
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Builds and registers a small set of vanilla blocks under the default namespace when the class
 * loads, setting each id on its properties before the factory runs; Minecraft declares many more
 * blocks.
 */
public final class Blocks {
    public static final Block AIR = register("air", Block::new, Properties.of().air());
    public static final Block STONE = register("stone", Block::new, Properties.of().strength(1.5F));
    public static final Block DIRT = register("dirt", Block::new, Properties.of().strength(0.5F));
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, Properties.of().strength(0.6F));
    public static final Block BEDROCK = register("bedrock", Block::new, Properties.of().strength(-1.0F));
    public static final Block WATER = register("water", LiquidBlock::new, Properties.of().noCollision().replaceable().strength(100.0F));
    public static final Block LAVA = register("lava", LiquidBlock::new, Properties.of().noCollision().replaceable().strength(100.0F).lightLevel(s -> 15));
    public static final Block SNOW = register("snow", SnowLayerBlock::new, Properties.of().strength(0.1F).forceSolidOff());
    public static final Block FROSTED_ICE = register("frosted_ice", FrostedIceBlock::new, Properties.of().strength(0.5F));
    public static final Block CREAKING_HEART = register("creaking_heart", Block::new, Properties.of().strength(10.0F));
    public static final Block BEE_NEST = register("bee_nest", BeehiveBlock::new, Properties.of().strength(0.3F));
    public static final Block BEEHIVE = register("beehive", BeehiveBlock::new, Properties.of().strength(0.6F));
    public static final Block OAK_LOG = register("oak_log", Block::new, Properties.of().strength(2.0F));
    public static final Block OAK_LEAVES = register("oak_leaves", Block::new, Properties.of().strength(0.2F).noOcclusion());
    public static final Block OAK_PLANKS = register("oak_planks", Block::new, Properties.of().strength(2.0F));
    public static final Block GLOWSTONE = register("glowstone", Block::new, Properties.of().strength(0.3F).lightLevel(s -> 15));
    public static final Block FURNACE = register("furnace", FurnaceBlock::new, Properties.of().strength(3.5F));
    public static final Block CRAFTING_TABLE = register("crafting_table", Block::new, Properties.of().strength(2.5F));
    public static final Block CHEST = register("chest", Block::new, Properties.of().strength(2.5F));
    public static final Block BARREL = register("barrel", Block::new, Properties.of().strength(2.5F));
    public static final Block BOOKSHELF = register("bookshelf", Block::new, Properties.of().strength(1.5F));

    private Blocks() {
    }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Block block = factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id)));
        BuiltInRegistries.BLOCK.register(id, block);
        return block;
    }
}
