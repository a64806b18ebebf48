/*
 * Places the mod's world generation into a fresh TestGame world and inspects the result: features
 * and a tree decorator are decoded from the mod's configured_feature JSON and run with seeded
 * randoms, the rock moon structure is generated for one chunk, and the killer bee plains biome is
 * built from its bootstrap and checked with the TerraBlender overworld regions.
 */
package com.allara.starving;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allara.starving.block.ModBlocks;
import com.allara.starving.block.entity.KillerBeeNestBlockEntity;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.worldgen.ModBiomes;
import com.allara.starving.worldgen.ModWorldGen;
import com.allara.starving.worldgen.RockMoonStructure;
import com.allara.starving.worldgen.feature.KillerBeeNestNearHiveConfiguration;
import com.allara.starving.worldgen.treedecorator.KillerBeeNestDecorator;
import com.allara.starving.worldgen.treedecorator.ModTreeDecorators;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

import org.junit.jupiter.api.Test;

import terrablender.api.RegionType;
import terrablender.api.Regions;

class WorldGenTest {
    private final TestGame game = new TestGame();

    @Test
    void groundNestFacesAnOpenSideWithBeesAndRefusesAClosedSpot() {
        // Both spots lie on the air layer just above the grass top at y -61.
        BlockPos open = new BlockPos(0, -60, 5), closed = new BlockPos(0, -60, 10);
        // Stone to the west, north and south leaves east as the open spot's only air side.
        for (Direction side : List.of(Direction.WEST, Direction.NORTH, Direction.SOUTH)) {
            game.level.setBlock(open.relative(side), Blocks.STONE.defaultBlockState(), 3);
        }
        // A 3×3 stone square at y -60 whose centre is cleared again, leaving a one-block pocket
        // walled on all four sides.
        game.fill(closed.offset(-1, 0, -1), closed.offset(1, 0, 1), Blocks.STONE.defaultBlockState());
        game.level.setBlock(closed, Blocks.AIR.defaultBlockState(), 3);

        // Fixed seeds make each placement's random rolls repeat from run to run.
        assertTrue(place("ground_nest", open, 4));
        assertEquals(Direction.EAST, game.level.getBlockState(open).getValue(BeehiveBlock.FACING));
        assertBees(open);
        assertFalse(place("ground_nest", closed, 1));
        assertTrue(game.level.getBlockState(closed).isAir());
    }

    @Test
    void nestNearHiveGoesOnGroundWithinReachOfABeeNest() {
        BlockPos hive = new BlockPos(10, -57, 10);
        game.level.setBlock(hive, Blocks.BEE_NEST.defaultBlockState(), 3);
        // The 8 matches the reach tested below: an x offset of 8 from the hive can succeed, an
        // offset of 9 cannot.
        assertEquals(new KillerBeeNestNearHiveConfiguration(8, 0.5F), config("killer_bee_nest_near_hive"));

        // Both origins are at ground level, y -60; seed 12345 fails at offset 9 but succeeds at 8,
        // while seed 1 fails at 8, so the outcome at a reachable spot still depends on the random.
        assertFalse(place("killer_bee_nest_near_hive", hive.offset(9, -3, 0), 12345));
        assertFalse(place("killer_bee_nest_near_hive", hive.offset(8, -3, 0), 1));
        // nests scans x 8..12, y -61..-53, z 8..12 around the hive, not the origin at x 18, so the
        // nest found after success shows the feature placed it near the hive.
        assertTrue(nests(hive).isEmpty());
        assertTrue(place("killer_bee_nest_near_hive", hive.offset(8, -3, 0), 12345));
        BlockPos nest = nests(hive).getFirst();
        assertTrue(game.level.getBlockState(nest.below()).isSolidRender());
        assertBees(nest);
    }

    @Test
    void treeDecoratorHangsASouthFacingNestBesideTheTrunkWhenItsRollPasses() {
        Set<BlockPos> logs = new HashSet<>();
        for (int y = -60; y <= -55; y++) logs.add(new BlockPos(20, y, 20));
        logs.forEach(pos -> game.level.setBlock(pos, Blocks.OAK_LOG.defaultBlockState(), 3));
        Set<BlockPos> leaves = Set.of(new BlockPos(20, -56, 21), new BlockPos(20, -54, 20));
        TreeDecorator fromJson = ModTreeDecorators.KILLER_BEE_NEST.get().codec().decode(configured("oak_killer_bee_nest")
                .getAsJsonObject("config").getAsJsonArray("decorators").get(0).getAsJsonObject());

        // With seed 1 the JSON-built decorator places no nest, while one built with 1.0F and the
        // same seed does below, so the miss comes from the JSON's configured value.
        fromJson.place(new TreeDecorator.Context(game.level, RandomSource.create(1), logs, leaves));
        assertTrue(nests(new BlockPos(20, -57, 20)).isEmpty());
        new KillerBeeNestDecorator(1.0F).place(new TreeDecorator.Context(game.level, RandomSource.create(1), logs, leaves));
        BlockPos nest = nests(new BlockPos(20, -57, 20)).getFirst();
        assertEquals(-57, nest.getY());
        // Squared distance 1 at the same y means the nest is one block along x or z from the trunk
        // log at y -57.
        assertEquals(1, nest.distSqr(new BlockPos(20, -57, 20)));
        assertEquals(Direction.SOUTH, game.level.getBlockState(nest).getValue(BeehiveBlock.FACING));
        assertBees(nest);
    }

    @Test
    void rockMoonPutsItsCoreAndOreBallOnTheChunkCentresSurface() {
        JsonObject json = ResourceManager.listJson("data", "worldgen/structure").get(Identifier.fromNamespaceAndPath("starving", "rock_moon")).getAsJsonObject();
        RockMoonStructure rockMoon = (RockMoonStructure) BuiltInRegistries.STRUCTURE_TYPE.getValue(Identifier.parse(json.get("type").getAsString())).codec().decode(json);
        // Chunk (2, -1) covers x 32..47 and z -16..-1, so its centre column is x 40, z -8,
        // matching center below.
        ChunkPos chunk = new ChunkPos(2, -1);
        // Only the chunk generator, a seeded random, seed 1L, the chunk, the level and a biome
        // test that accepts every biome are supplied; the other arguments are null.
        Structure.GenerationContext context = new Structure.GenerationContext(null, game.level.getChunkSource().getGenerator(), null, null, null,
                new WorldgenRandom(RandomSource.create(1)), 1L, chunk, game.level, biome -> true);

        Structure.GenerationStub stub = rockMoon.findGenerationPoint(context).orElseThrow();
        for (StructurePiece piece : stub.getPiecesBuilder().build().pieces()) {
            // The box is that chunk's full column from the lowest to the highest y, so each piece
            // may write anywhere inside the chunk.
            piece.postProcess(game.level, null, context.chunkGenerator(), context.random(), new BoundingBox(32, Level.MIN_Y, -16, 47, Level.MAX_Y, -1), chunk, stub.position());
        }
        // y -61 is the grass top, so the structure's start sits on the surface of the chunk's
        // centre column.
        BlockPos center = new BlockPos(40, -61, -8);
        assertEquals(center, stub.position());
        assertTrue(game.level.getBlockState(center).is(ModBlocks.MOON_CHUNK.get()));
        assertTrue(game.level.getBlockState(center.above()).is(ModBlocks.MOON_CHUNK.get()));
        // Ore three above the centre and at (2, 2, -1), with air at four above and at (2, 2, 2),
        // pin down the ore ball's extent at those points.
        assertTrue(game.level.getBlockState(center.above(3)).is(ModBlocks.MOON_ROCK_ORE.get()));
        assertTrue(game.level.getBlockState(center.offset(2, 2, -1)).is(ModBlocks.MOON_ROCK_ORE.get()));
        assertTrue(game.level.getBlockState(center.above(4)).isAir());
        assertTrue(game.level.getBlockState(center.offset(2, 2, 2)).isAir());
    }

    @Test
    void killerBeePlainsBootstrapAndRegionPutItIntoTheOverworld() {
        Biome biome = (Biome) new RegistrySetBuilder().add(Registries.BIOME, ModBiomes::bootstrap).build().get(ModBiomes.KILLER_BEE_PLAINS);
        List<MobSpawnSettings.Weighted> monsters = biome.mobSettings().getMobs(MobCategory.MONSTER);
        assertEquals(new MobSpawnSettings.Weighted(new MobSpawnSettings.SpawnerData(ModEntities.KILLER_BEE.get(), 4, 8), 80), monsters.getFirst());
        // Weights add up to 100, so with the bee entry at 80 the other monster entries share 20.
        assertEquals(100, monsters.stream().mapToInt(MobSpawnSettings.Weighted::weight).sum());
        assertEquals(0x3F76E4, biome.specialEffects().waterColor());
        assertEquals(0x91BD59, biome.specialEffects().grassColorOverride().orElseThrow());
        assertEquals(0x79A7FF, biome.attributes().values().get(EnvironmentAttributes.SKY_COLOR));

        List<Object> mapped = new ArrayList<>();
        // Each overworld region's addBiomes gets a null registry and a consumer keeping every
        // pair's biome key; exactly one key overall means the regions map only killer bee plains.
        Regions.get(RegionType.OVERWORLD).forEach(region -> region.addBiomes(null, pair -> mapped.add(pair.getSecond())));
        assertEquals(List.of(ModBiomes.KILLER_BEE_PLAINS), mapped);
    }

    /**
     * Runs the named feature once at origin with a fresh random from seed and the config decoded
     * from its JSON, returning the feature's own success flag; each call reads that JSON three
     * times, once through feature and twice through config.
     */
    private boolean place(String name, BlockPos origin, long seed) {
        Feature<FeatureConfiguration> feature = feature(name);
        return feature.place(new FeaturePlaceContext<>(game.level, RandomSource.create(seed), origin, config(name)));
    }

    @SuppressWarnings("unchecked")
    private static <C extends FeatureConfiguration> C config(String name) {
        return (C) feature(name).configCodec().decode(configured(name).get("config"));
    }

    @SuppressWarnings("unchecked")
    private static <C extends FeatureConfiguration> Feature<C> feature(String name) {
        return (Feature<C>) BuiltInRegistries.FEATURE.getValue(Identifier.parse(configured(name).get("type").getAsString()));
    }

    private static JsonObject configured(String name) {
        return ResourceManager.listJson("data", "worldgen/configured_feature")
                .get(Identifier.fromNamespaceAndPath("starving", name)).getAsJsonObject();
    }

    private List<BlockPos> nests(BlockPos around) {
        List<BlockPos> found = new ArrayList<>();
        // An inclusive 5×9×5 box, 225 positions; immutable copies are kept because betweenClosed
        // hands out one reused mutable position.
        BlockPos.betweenClosed(around.offset(-2, -4, -2), around.offset(2, 4, 2)).forEach(pos -> {
            if (game.level.getBlockState(pos).is(ModBlocks.KILLER_BEE_NEST.get())) found.add(pos.immutable());
        });
        return found;
    }

    private void assertBees(BlockPos nest) {
        int bees = ((KillerBeeNestBlockEntity) game.level.getBlockEntity(nest)).getOccupantCount();
        // Any count other than one or two fails, with the count in the message.
        assertTrue(bees == 1 || bees == 2, "bees: " + bees);
    }
}
