package com.allara.starving.datagen;

import com.allara.starving.item.ModItems;
import com.allara.starving.tag.ModItemTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.ItemTagsProvider;

/**
 * Fills the item tag keys declared in ModItemTags; a key with no entries here stays empty in game,
 * so the armor or tool that repairs with it cannot be repaired at all.
 */
public class ModItemTagsProvider extends ItemTagsProvider {
    public ModItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // Generated tag files go under the starving namespace, apart from the NeoForge tag at the
        // end.
        super(output, lookupProvider, "starving");
    }

    /**
     * The enchanting fuels entry at the end adds nightmare fuel and moon shards to the common
     * NeoForge tag and keeps its other entries.
     */
    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // 梦魇锭：暗夜盔甲和暗夜剑的修复材料
        tag(ModItemTags.NIGHTMARE_INGOT_ARMOR_MATERIALS).add(ModItems.NIGHTMARE_INGOT.get());
        // The armor and tool tags are separate keys, so the ingot is listed in both. Leaving one
        // out stops only that kind of gear from being repaired.
        tag(ModItemTags.NIGHTMARE_INGOT_TOOLS_MATERIALS).add(ModItems.NIGHTMARE_INGOT.get());

        // 月亮碎片：玻璃刀的修复材料
        tag(ModItemTags.MOON_SHARD_TOOLS_MATERIALS).add(ModItems.MOON_SHARD.get());
        // The moon shard fills both of its tags, so the armor tag is not left empty.
        tag(ModItemTags.MOON_SHARD_ARMOR_MATERIALS).add(ModItems.MOON_SHARD.get());

        // 花环：用花合成，也用花修复
        tag(ModItemTags.GARLAND_CRAFTING_MATERIALS)
                .add(Items.DANDELION, Items.POPPY, Items.BLUE_ORCHID, Items.ALLIUM);
        // The repair tag refers to the crafting tag instead of repeating its flowers, so a flower
        // added above is accepted for both.
        tag(ModItemTags.GARLAND_ARMOR_MATERIALS).addTag(ModItemTags.GARLAND_CRAFTING_MATERIALS);

        // 附魔燃料
        tag(Tags.Items.ENCHANTING_FUELS).add(ModItems.NIGHTMARE_FUEL.get(), ModItems.MOON_SHARD.get());
    }
}
