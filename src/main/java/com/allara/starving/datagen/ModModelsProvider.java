/*
 * Generates the mod's client model data (item models, block models and block states) under the
 * starving namespace during data generation. registerModels gives each item and block its model:
 * most items get a flat texture model, the two swords a handheld one, and three blocks a
 * single-texture cube. All shot items share one generated two-layer model and differ only by a
 * potion tint. getKnownItems and getKnownBlocks narrow the entries that the parent checks for
 * completeness, so every entry left in those streams must get a model in registerModels or the run
 * fails.
 */
package com.allara.starving.datagen;

import com.allara.starving.block.ModBlocks;
import com.allara.starving.item.ModItems;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.color.item.Potion;
import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Holder;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredItem;

public class ModModelsProvider extends ModelProvider {
    public ModModelsProvider(PackOutput output) {
        super(output, "starving");
    }

    @Override
    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {
        // 噩梦燃料和锭
        itemModels.generateFlatItem(ModItems.NIGHTMARE_FUEL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.NIGHTMARE_INGOT.get(), ModelTemplates.FLAT_ITEM);

        // 暗夜剑
        itemModels.generateFlatItem(ModItems.DARK_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);

        // 暗夜盔甲（盔甲物品使用扁平模型样板）
        itemModels.generateFlatItem(ModItems.NIGHT_HELMET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.NIGHT_CHESTPLATE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.NIGHT_LEGGINGS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.NIGHT_BOOTS.get(), ModelTemplates.FLAT_ITEM);

        // 暗夜块
        blockModels.createTrivialCube(ModBlocks.NIGHT_BLOCK.get());

        // 蓝宝石
        itemModels.generateFlatItem(ModItems.BLUE_GEM.get(), ModelTemplates.FLAT_ITEM);

        // 活木头
        itemModels.generateFlatItem(ModItems.LIVING_LOG.get(), ModelTemplates.FLAT_ITEM);

        // 针刺（普通物品）
        itemModels.generateFlatItem(ModItems.STINGER.get(), ModelTemplates.FLAT_ITEM);

        // 强心针（普通物品）
        itemModels.generateFlatItem(ModItems.BOOSTER_SHOT.get(), ModelTemplates.FLAT_ITEM);

        // 独眼巨鹿眼睛（普通物品）
        itemModels.generateFlatItem(ModItems.DEERCLOPS_EYEBALL.get(), ModelTemplates.FLAT_ITEM);

        // 药水物品（两层样板：base 底层 + overlay 叠加层 + tint 染色）
        Identifier shotBase = Identifier.fromNamespaceAndPath("starving", "item/shot_base");
        // One shared parent model is built at starving:item/shot_base, with layer0 taking the
        // shot_overlay texture and layer1 the shot texture; the order matters because the tint
        // below targets index 0, the overlay.
        Material overlayMat = new Material(Identifier.fromNamespaceAndPath("starving", "item/shot_overlay"));
        Material shotMat = new Material(Identifier.fromNamespaceAndPath("starving", "item/shot"));
        // Written straight to modelOutput because no single item owns this model; every shot item
        // only refers to it by identifier.
        ModelTemplates.TWO_LAYERED_ITEM.create(shotBase, TextureMapping.layered(overlayMat, shotMat), itemModels.modelOutput);

        // Each item should get exactly one model call, so an entry here must not also get a flat
        // model; a new shot item left out of this list and out of the flat calls is reported as
        // missing by the parent's check.
        List<DeferredItem<? extends Item>> shotItems = List.of(
                ModItems.NIGHT_VISION_SHOT, ModItems.LONG_NIGHT_VISION_SHOT,
                ModItems.INVISIBILITY_SHOT, ModItems.LONG_INVISIBILITY_SHOT,
                ModItems.LEAPING_SHOT, ModItems.LONG_LEAPING_SHOT, ModItems.STRONG_LEAPING_SHOT,
                ModItems.FIRE_RESISTANCE_SHOT, ModItems.LONG_FIRE_RESISTANCE_SHOT,
                ModItems.SWIFTNESS_SHOT, ModItems.LONG_SWIFTNESS_SHOT, ModItems.STRONG_SWIFTNESS_SHOT,
                ModItems.SLOWNESS_SHOT, ModItems.LONG_SLOWNESS_SHOT, ModItems.STRONG_SLOWNESS_SHOT,
                ModItems.TURTLE_MASTER_SHOT, ModItems.LONG_TURTLE_MASTER_SHOT, ModItems.STRONG_TURTLE_MASTER_SHOT,
                ModItems.WATER_BREATHING_SHOT, ModItems.LONG_WATER_BREATHING_SHOT,
                ModItems.HEALING_SHOT, ModItems.STRONG_HEALING_SHOT, ModItems.HARMING_SHOT, ModItems.STRONG_HARMING_SHOT,
                ModItems.POISON_SHOT, ModItems.LONG_POISON_SHOT, ModItems.STRONG_POISON_SHOT,
                ModItems.REGENERATION_SHOT, ModItems.LONG_REGENERATION_SHOT, ModItems.STRONG_REGENERATION_SHOT,
                ModItems.STRENGTH_SHOT, ModItems.LONG_STRENGTH_SHOT, ModItems.STRONG_STRENGTH_SHOT,
                ModItems.WEAKNESS_SHOT, ModItems.LONG_WEAKNESS_SHOT, ModItems.LUCK_SHOT,
                ModItems.SLOW_FALLING_SHOT, ModItems.LONG_SLOW_FALLING_SHOT,
                ModItems.WIND_CHARGED_SHOT, ModItems.WEAVING_SHOT, ModItems.OOZING_SHOT, ModItems.INFESTED_SHOT
        );
        for (DeferredItem<? extends Item> shotItem : shotItems) {
            // The tint array has one entry, so only layer index 0 (the overlay) is colored from
            // the stack's potion contents, with the given constant as the fallback when there are
            // none; layer1 keeps its own texture colors.
            itemModels.itemModelOutput.accept(shotItem.get(), ItemModelUtils.tintedModel(shotBase,
                    new ItemTintSource[]{new Potion(0xFF385DC6)}));
        }

        // 月岩（普通物品）
        itemModels.generateFlatItem(ModItems.MOON_ROCK.get(), ModelTemplates.FLAT_ITEM);

        // 月亮碎片（普通物品）
        itemModels.generateFlatItem(ModItems.MOON_SHARD.get(), ModelTemplates.FLAT_ITEM);

        // 月岩矿
        blockModels.createTrivialCube(ModBlocks.MOON_ROCK_ORE.get());

        // 月亮碎块
        blockModels.createTrivialCube(ModBlocks.MOON_CHUNK.get());

        // 玻璃刀（剑型）
        itemModels.generateFlatItem(ModItems.GLASS_CUTTER.get(), ModelTemplates.FLAT_HANDHELD_ITEM);

        // 花环（普通物品）
        itemModels.generateFlatItem(ModItems.GARLAND.get(), ModelTemplates.FLAT_ITEM);

        // 杀人蜂刷怪蛋
        itemModels.generateFlatItem(ModItems.KILLER_BEE_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);

        // 阿比盖尔之花
        itemModels.generateFlatItem(ModItems.ABIGAILS_FLOWER.get(), ModelTemplates.FLAT_ITEM);
    }

    /**
     * Items whose path matches one of these four names are dropped from the stream the parent
     * checks, so registerModels owes them no item model; only the path is compared.
     */
    @Override
    protected Stream<? extends Holder<Item>> getKnownItems() {
        // 排除：不在此处生成模型的物品
        return ModItems.ITEMS.getEntries().stream().filter(h -> {
            String path = h.getId().getPath();
            // picnic_casket is filtered only in this item list; the block filter below keeps its
            // own separate list.
            return !path.equals("killer_bee_nest")
                    && !path.equals("wendys_headstone")
                    && !path.equals("moon_dial")
                    && !path.equals("picnic_casket");
        });
    }

    /**
     * The three excluded paths need no block state from this provider, while every other block,
     * such as the three built with createTrivialCube, must receive one.
     */
    @Override
    protected Stream<? extends Holder<Block>> getKnownBlocks() {
        // 排除：不在此处生成模型的方块
        return ModBlocks.BLOCKS.getEntries().stream().filter(h -> {
            String path = h.getId().getPath();
            return !path.equals("killer_bee_nest")
                    && !path.equals("wendys_headstone")
                    && !path.equals("moon_dial");
        });
    }
}
