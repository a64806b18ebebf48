// Stand-in for Minecraft
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item STONE = block(Blocks.STONE);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK);
    public static final Item OAK_LOG = block(Blocks.OAK_LOG);
    public static final Item OAK_LEAVES = block(Blocks.OAK_LEAVES);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
    public static final Item SNOW = block(Blocks.SNOW);
    public static final Item CREAKING_HEART = block(Blocks.CREAKING_HEART);
    public static final Item BEE_NEST = block(Blocks.BEE_NEST);
    public static final Item BEEHIVE = block(Blocks.BEEHIVE);
    public static final Item GLOWSTONE = block(Blocks.GLOWSTONE);
    public static final Item FURNACE = block(Blocks.FURNACE);
    public static final Item CRAFTING_TABLE = block(Blocks.CRAFTING_TABLE);
    public static final Item CHEST = block(Blocks.CHEST);
    public static final Item BARREL = block(Blocks.BARREL);
    public static final Item BOOKSHELF = block(Blocks.BOOKSHELF);
    /**
     * This is a plain item here. Minecraft's water bucket has bucket behaviour and leaves an empty
     * bucket behind in crafting.
     */
    public static final Item WATER_BUCKET = register("water_bucket", Item::new, new Item.Properties().stacksTo(1));
    public static final Item BUCKET = register("bucket", Item::new, new Item.Properties().stacksTo(16));
    /**
     * Flowers, seeds, the rose bush and the sunflower are plain items here. In Minecraft they are
     * block items that place their plants, and the apple has a food component.
     */
    public static final Item DANDELION = simple("dandelion");
    public static final Item POPPY = simple("poppy");
    public static final Item BLUE_ORCHID = simple("blue_orchid");
    public static final Item ALLIUM = simple("allium");
    public static final Item ROSE_BUSH = simple("rose_bush");
    public static final Item SUNFLOWER = simple("sunflower");
    public static final Item APPLE = simple("apple");
    public static final Item WHEAT_SEEDS = simple("wheat_seeds");
    public static final Item FEATHER = simple("feather");
    public static final Item BONE = simple("bone");
    public static final Item CLAY_BALL = simple("clay_ball");
    public static final Item EGG = register("egg", Item::new, new Item.Properties().stacksTo(16));
    public static final Item STRING = simple("string");
    public static final Item NETHER_STAR = simple("nether_star");
    public static final Item LAPIS_LAZULI = simple("lapis_lazuli");
    public static final Item COAL = simple("coal");
    public static final Item RAW_IRON = simple("raw_iron");
    /**
     * Only durability is set. Minecraft's diamond sword also carries its tool material, attack
     * damage and attack speed.
     */
    public static final Item DIAMOND_SWORD = register("diamond_sword", Item::new, new Item.Properties().durability(1561));

    private Items() {
    }

    private static Item simple(String name) {
        return register(name, Item::new, new Item.Properties());
    }

    private static Item block(Block block) {
        return register(block.getId().getPath(), p -> new BlockItem(block, p), new Item.Properties().useBlockDescriptionPrefix());
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Item item = factory.apply(properties.setId(ResourceKey.create(Registries.ITEM, id)));
        BuiltInRegistries.ITEM.register(id, item);
        return item;
    }
}
