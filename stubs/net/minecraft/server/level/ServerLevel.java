// Stand-in for Minecraft
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    public final List<SentParticles> sentParticles = new ArrayList<>();
    public int sleepPercentage = 100;
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final PoiManager poiManager = new PoiManager();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
        addFreshEntity(player);
    }

    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        players.remove(player);
        entities.remove(player);
        player.remove(reason);
    }

    public PoiManager getPoiManager() {
        return poiManager;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public long getDefaultClockTime() {
        return getDayTime();
    }

    public Entity getEntity(UUID id) {
        return entities.stream().filter(e -> e.getUUID().equals(id) && !e.isRemoved()).findFirst().orElse(null);
    }

    /**
     * Records the call and counts every player in the level; Minecraft sends packets only to
     * players within range and counts those.
     */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(new SentParticles(type, x, y, z, count));
        return players.size();
    }

    @Override
    protected void onBlockStateChange(BlockPos pos, BlockState old, BlockState state) {
        poiManager.updateBlock(pos, state);
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        long counted = players.stream().filter(p -> !p.isSpectator()).count();
        long asleep = players.stream().filter(p -> !p.isSpectator() && p.isSleepingLongEnough()).count();
        if (asleep > 0 && asleep * 100 >= sleepPercentage * counted) {
            // Skips to the next multiple of 24000 as Minecraft does, but Minecraft also resets
            // rain and thunder here when the weather cycle rule is on.
            setDayTime((getDayTime() / 24000L + 1) * 24000L);
            wakeUpAllPlayers();
        }
        gameTime++;
        dayTime++;
        for (Map.Entry<Long, BlockState> entry : List.copyOf(blocks.entrySet())) {
            // Gives each randomly ticking block a 3 in 4096 chance per tick, which on average
            // matches Minecraft's default of three picks per 4096-block section, but ignores the
            // randomTickSpeed rule.
            if (entry.getValue().isRandomlyTicking() && random.nextInt(4096) < 3) {
                entry.getValue().randomTick(this, BlockPos.of(entry.getKey()), random);
            }
        }
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            tickBlockEntity(blockEntity);
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!(entity instanceof ServerPlayer) && !entity.isRemoved()) entity.tick();
        }
        updateTracking();
        entities.removeIf(Entity::isRemoved);
    }

    private void updateTracking() {
        entities.forEach(entity -> {
            if (!(entity instanceof ServerPlayer)) seenBy.computeIfAbsent(entity, e -> new HashSet<>());
        });
        seenBy.forEach((entity, seen) -> {
            double range = entity.getType().clientTrackingRange() * 16.0;
            for (ServerPlayer player : players) {
                if (!entity.isRemoved() && near(entity, player, range) && seen.add(player)) entity.startSeenByPlayer(player);
            }
            for (ServerPlayer player : List.copyOf(seen)) {
                if (entity.isRemoved() || !players.contains(player) || !near(entity, player, range)) {
                    seen.remove(player);
                    entity.stopSeenByPlayer(player);
                }
            }
        });
        seenBy.keySet().removeIf(Entity::isRemoved);
    }

    private static boolean near(Entity entity, ServerPlayer player, double range) {
        // Tests a square on X and Z; Minecraft tests a circle of this radius, also limited by view
        // distance.
        return Math.abs(player.getX() - entity.getX()) <= range && Math.abs(player.getZ() - entity.getZ()) <= range;
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockState state = blockEntity.getBlockState();
        if (blockEntity.isRemoved() || !(state.getBlock() instanceof EntityBlock block)) return;
        BlockEntityTicker<T> ticker = block.getTicker(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
    }

    private void wakeUpAllPlayers() {
        players.forEach(ServerPlayer::stopSleeping);
    }
}
