package com.allara.starving.event;

import com.allara.starving.Starving;
import com.allara.starving.attachment.ModAttachments;
import com.allara.starving.attachment.PipspookQuestAttachment;
import com.allara.starving.block.ModPoiTypes;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.entity.custom.PipspookEntity;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class PipspookSpawnHandler {

    /** Maximum radius to scan for Wendy's Headstone POIs around the player. */
    private static final int PLAYER_SCAN_RADIUS = 24;

    /** Spawn within this many blocks horizontally of the headstone. */
    private static final int SPAWN_RADIUS_AROUND_HEADSTONE = 6;

    /** Don't spawn another if one is within this XZ radius (+/- 8 vertical). */
    private static final double EXISTING_CHECK_RADIUS = 16.0;

    private static final double EXISTING_CHECK_HEIGHT = 8.0;

    /** Check every 100 ticks (5 seconds) to avoid spawn storms. */
    private static final int CHECK_INTERVAL = 100;

    public static void init() {
        NeoForge.EVENT_BUS.register(new PipspookSpawnHandler());
        Starving.LOGGER.info("PipspookSpawnHandler registered");
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) return;

        // Throttle: only run every CHECK_INTERVAL ticks
        if (player.tickCount % CHECK_INTERVAL != 0) return;

        ServerLevel level = (ServerLevel) player.level();
        BlockPos center = player.blockPosition();
        long gameTime = level.getGameTime();
        // Non server players get no quest, so no headstone counts as on cooldown for them.
        PipspookQuestAttachment quest = player instanceof ServerPlayer sp
                ? sp.getData(ModAttachments.PIPSPOOK_QUEST.get())
                : null;

        // Deterministic scan order so each check tick makes the same decisions
        List<BlockPos> headstones;
        // The stream is closed by try-with-resources; only loaded positions are returned.
        try (Stream<BlockPos> found = level.getPoiManager().findAll(
                type -> type.is(ModPoiTypes.WENDYS_HEADSTONE.getKey()),
                level::isLoaded, center, PLAYER_SCAN_RADIUS, PoiManager.Occupancy.ANY)) {
            // Sorting by x, y, z fixes the order so the same headstone wins each check.
            headstones = found.sorted(Comparator.comparingInt(BlockPos::getX)
                    .thenComparingInt(Vec3i::getY)
                    .thenComparingInt(Vec3i::getZ)).toList();
        }

        // First valid headstone NOT on cooldown gets a Pipspook.
        for (BlockPos pos : headstones) {
            // Skip headstones on cooldown for this player
            if (quest != null && quest.isHeadstoneOnCooldown(pos, gameTime)) {
                continue;
            }

            // Check for existing Pipspooks near this headstone
            AABB checkBox = new AABB(pos).inflate(EXISTING_CHECK_RADIUS, EXISTING_CHECK_HEIGHT, EXISTING_CHECK_RADIUS);
            List<PipspookEntity> existing = level.getEntitiesOfClass(PipspookEntity.class, checkBox);
            if (!existing.isEmpty()) continue;

            // Find a valid spawn position near the headstone
            BlockPos spawnPos = findSpawnPos(level, pos);
            if (spawnPos == null) continue;

            PipspookEntity pipspook = ModEntities.PIPSPOOK.get().create(level, EntitySpawnReason.NATURAL);
            if (pipspook == null) continue;

            // Centers the entity on the block in x and z.
            pipspook.setPos(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);
            pipspook.setYRot(level.getRandom().nextFloat() * 360.0f);
            pipspook.setXRot(0.0f);
            // finalizeSpawn runs before setBoundHeadstone and addFreshEntity, so the binding and
            // position apply to the spawned entity.
            pipspook.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPos), EntitySpawnReason.NATURAL, null);

            pipspook.setBoundHeadstone(pos.immutable());
            level.addFreshEntity(pipspook);
            return; // max one Pipspook per check per player
        }
    }

    /**
     * Find a valid spawn position near the headstone: retries random offsets in range,
     * picks the surface block and places the pipspook a little above it.
     */
    private static BlockPos findSpawnPos(ServerLevel level, BlockPos headstonePos) {
        for (int attempts = 0; attempts < 8; attempts++) {
            // Offsets run -6..6 on each axis, up to 8 tries, so null is possible when every try
            // fails.
            int dx = level.getRandom().nextInt(SPAWN_RADIUS_AROUND_HEADSTONE * 2 + 1) - SPAWN_RADIUS_AROUND_HEADSTONE;
            int dz = level.getRandom().nextInt(SPAWN_RADIUS_AROUND_HEADSTONE * 2 + 1) - SPAWN_RADIUS_AROUND_HEADSTONE;

            if (dx == 0 && dz == 0) continue; // Don't spawn directly on the headstone

            // Find surface (find the top of the ground)
            BlockPos surfacePos = level.getHeightmapPos(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    headstonePos.offset(dx, 0, dz));

            // Lift 1 to 3 blocks above the surface (random)
            surfacePos = surfacePos.above(1 + level.getRandom().nextInt(3));

            // Ensure it's within reasonable Y range of the headstone (not floating halfway up a mountain)
            if (Math.abs(surfacePos.getY() - headstonePos.getY()) > 8) continue;

            // Check for 2 blocks of open space for the entity
            if (!level.getBlockState(surfacePos).getCollisionShape(level, surfacePos).isEmpty()) continue;
            if (!level.getBlockState(surfacePos.above()).getCollisionShape(level, surfacePos.above()).isEmpty()) continue;

            return surfacePos;
        }
        return null;
    }
}
