// Stand-in for Minecraft
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Map<Identifier, LootTable.Builder> tables = new LinkedHashMap<>();

    /**
     * Both arguments are ignored here; Minecraft keeps them to decide explosion conditions.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, HolderLookup.Provider registries) {
    }

    protected abstract void generate();

    protected abstract Iterable<Block> getKnownBlocks();

    protected void add(Block block, LootTable.Builder table) {
        tables.put(block.getId().withPrefix("blocks/"), table);
    }

    public LootTable.Builder createSingleItemTable(ItemLike item) {
        // Builds a bare one-item pool, without the survives-explosion condition Minecraft's
        // createSingleItemTable adds.
        return LootTable.lootTable().withPool(LootPool.lootPool().add(LootItem.lootTableItem(item)));
    }

    public void dropSelf(Block block) {
        add(block, createSingleItemTable(block));
    }

    @Override
    public void generate(BiConsumer<Identifier, LootTable.Builder> output) {
        tables.clear();
        generate();
        for (Block block : getKnownBlocks()) {
            LootTable.Builder table = tables.remove(block.getId().withPrefix("blocks/"));
            if (table == null) throw new IllegalStateException("Missing loot table for block " + block.getId());
            output.accept(block.getId().withPrefix("blocks/"), table);
        }
        if (!tables.isEmpty()) throw new IllegalStateException("Loot tables created for unknown blocks: " + tables.keySet());
    }
}
