package com.allara.starving.datagen;

import com.allara.starving.entity.ModEntities;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

/**
 * Generates entity type tags for the "starving" namespace.
 */
public class ModEntityTagsProvider extends EntityTypeTagsProvider {
    /**
     * Shadow creatures drop nightmare fuel on death and wear the glass cutter down only half the
     * time; gameplay code checks this key, so it is declared here next to its contents.
     */
    public static final TagKey<EntityType<?>> SHADOW_CREATURE =
            TagKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("starving", "shadow_creature"));

    public ModEntityTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // Tag files go under data/starving.
        super(output, lookupProvider, "starving");
    }

    /**
     * An entity type left out of this tag gets neither the nightmare fuel drop nor the halved
     * glass cutter wear.
     */
    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // 暗影生物
        tag(SHADOW_CREATURE).add(ModEntities.CRAWLING_HORROR.get());
    }
}
