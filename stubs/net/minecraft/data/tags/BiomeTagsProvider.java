// Stand-in for Minecraft
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public abstract class BiomeTagsProvider extends TagsProvider<Biome> {
    protected BiomeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        super(output, Registries.BIOME, lookupProvider, modId);
    }

    protected TagAppender<ResourceKey<Biome>, Biome> tag(TagKey<Biome> tag) {
        return appender(tag, ResourceKey::identifier);
    }
}
