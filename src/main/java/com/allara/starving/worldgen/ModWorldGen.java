/*
 * Creates the deferred registers for the mod's world-generation features, structure types and
 * structure piece types, all in the "starving" namespace. It queues one rock moon structure type
 * with its piece type, and two nest features. Each Supplier yields its object only after its
 * register has been attached to the mod event bus and the registry event has fired.
 */
package com.allara.starving.worldgen;

import com.allara.starving.worldgen.feature.GroundNestConfiguration;
import com.allara.starving.worldgen.feature.GroundNestFeature;
import com.allara.starving.worldgen.feature.KillerBeeNestNearHiveConfiguration;
import com.allara.starving.worldgen.feature.KillerBeeNestNearHiveFeature;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModWorldGen {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.FEATURE, "starving");
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.STRUCTURE_TYPE, "starving");
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES = DeferredRegister.create(Registries.STRUCTURE_PIECE, "starving");

    /**
     * The outer lambda is the registry supplier, and the inner one is the StructureType itself,
     * whose single method returns RockMoonStructure.CODEC.
     */
    public static final Supplier<StructureType<RockMoonStructure>> ROCK_MOON = STRUCTURE_TYPES.register("rock_moon", () -> () -> RockMoonStructure.CODEC);
    /**
     * Piece's constructor serves as this piece type's loader, rebuilding a saved piece from stored
     * data.
     */
    public static final Supplier<StructurePieceType> ROCK_MOON_PIECE = STRUCTURE_PIECES.register("rock_moon", () -> RockMoonStructure.Piece::new);

    public static final Supplier<Feature<KillerBeeNestNearHiveConfiguration>> KILLER_BEE_NEST_NEAR_HIVE = FEATURES.register("killer_bee_nest_near_hive",
            () -> new KillerBeeNestNearHiveFeature(KillerBeeNestNearHiveConfiguration.CODEC));
    public static final Supplier<Feature<GroundNestConfiguration>> GROUND_NEST = FEATURES.register("ground_nest",
            () -> new GroundNestFeature(GroundNestConfiguration.CODEC));
}
