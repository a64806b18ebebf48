// Stand-in for Minecraft
package net.minecraft.data.loot;

import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootTable;

public interface LootTableSubProvider {
    /**
     * Keys tables by Identifier here, not by ResourceKey as in Minecraft.
     */
    void generate(BiConsumer<Identifier, LootTable.Builder> output);
}
