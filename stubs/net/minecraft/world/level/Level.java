// Stand-in for Minecraft
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<Holder<GameEvent>> gameEvents = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final Map<Long, BlockState> blocks = new HashMap<>();
    protected final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<BlockPos> lightSources = new HashSet<>();
    protected final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final EnvironmentAttributeSystem environmentAttributes = new EnvironmentAttributeSystem(this);
    /**
     * Only three fuels are listed, where Minecraft's fuel table covers many more items.
     */
    private final FuelValues fuelValues = new FuelValues(Map.of(Items.COAL, 1600, Items.OAK_LOG, 300, Items.OAK_PLANKS, 300));
    protected long gameTime;
    protected long dayTime;
    private int topY = MIN_Y + 3;
    private float rainLevel;
    private Difficulty difficulty = Difficulty.NORMAL;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public record PlayedSound(SoundEvent sound, double x, double y, double z, SoundSource source, float volume, float pitch) {
    }

    /**
     * Unset positions read as a flat world (bedrock, two dirt, grass, then air), not generated
     * terrain.
     */
    protected BlockState generatedState(int y) {
        if (y == MIN_Y) return Blocks.BEDROCK.defaultBlockState();
        if (y == MIN_Y + 1 || y == MIN_Y + 2) return Blocks.DIRT.defaultBlockState();
        return y == MIN_Y + 3 ? Blocks.GRASS_BLOCK.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public MinecraftServer getServer() {
        return null;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Uses only difficulty and day time; Minecraft also weighs chunk inhabited time and moon
     * brightness at the position.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance(difficulty, dayTime);
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public FuelValues fuelValues() {
        return fuelValues;
    }

    public EnvironmentAttributeSystem environmentAttributes() {
        return environmentAttributes;
    }

    public boolean canHaveWeather() {
        return dimension == OVERWORLD;
    }

    /**
     * partialTick is ignored; Minecraft interpolates between the previous and current rain level.
     */
    public float getRainLevel(float partialTick) {
        return rainLevel;
    }

    public void setRainLevel(float rainLevel) {
        this.rainLevel = rainLevel;
    }

    public int getMinY() {
        return MIN_Y;
    }

    public boolean isLoaded(BlockPos pos) {
        return pos.getY() >= MIN_Y && pos.getY() < MAX_Y;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos.asLong());
        return state != null ? state : generatedState(pos.getY());
    }

    /**
     * flags is ignored, so no neighbour updates or client sync happen, unlike Minecraft.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state || !isLoaded(pos)) return false;
        long key = pos.asLong();
        if (state == generatedState(pos.getY())) blocks.remove(key);
        else blocks.put(key, state);
        if (!state.isAir()) topY = Math.max(topY, pos.getY());
        BlockEntity oldEntity = blockEntities.get(key);
        if (old.getBlock() != state.getBlock()) {
            if (oldEntity != null) {
                oldEntity.setRemoved();
                blockEntities.remove(key);
            }
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.newBlockEntity(pos.immutable(), state);
                if (created != null) {
                    created.setLevel(this);
                    blockEntities.put(key, created);
                }
            }
        } else if (oldEntity != null) {
            oldEntity.setBlockState(state);
        }
        if (state.getLightEmission() > 0) lightSources.add(pos.immutable());
        else lightSources.remove(pos);
        onBlockStateChange(pos.immutable(), old, state);
        return true;
    }

    protected void onBlockStateChange(BlockPos pos, BlockState old, BlockState state) {
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock && this instanceof net.minecraft.server.level.ServerLevel server) {
            Block.getDrops(state, server, pos, getBlockEntity(pos), breaker, net.minecraft.world.item.ItemStack.EMPTY)
                    .forEach(stack -> Block.popResource(this, pos, stack));
        }
        // A block holding fluid is left as is, where Minecraft swaps in the fluid's own block; no
        // break effects or game event are emitted.
        return setBlock(pos, state.getFluidState().isEmpty() ? Blocks.AIR.defaultBlockState() : state, 3);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos.asLong());
    }

    public List<AABB> getBlockCollisions(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(area.minX, area.minY, area.minZ),
                BlockPos.containing(area.maxX, area.maxY, area.maxZ))) {
            for (AABB part : getBlockState(pos).getCollisionShape(this, pos).toAabbs()) {
                AABB moved = part.move(pos.getX(), pos.getY(), pos.getZ());
                if (moved.intersects(area)) boxes.add(moved);
            }
        }
        return boxes;
    }

    public boolean noCollision(Entity entity, AABB area) {
        // The entity is ignored and only block shapes count; Minecraft also checks entity
        // collisions and the world border.
        return getBlockCollisions(area).isEmpty();
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        for (int y = topY; y >= MIN_Y; y--) {
            if (type.isOpaque().test(getBlockState(new BlockPos(pos.getX(), y, pos.getZ())))) {
                return new BlockPos(pos.getX(), y + 1, pos.getZ());
            }
        }
        return new BlockPos(pos.getX(), MIN_Y, pos.getZ());
    }

    public int getSkyDarken() {
        float sunHeight = Mth.sin((dayTime % 24000L) / 24000.0 * Math.PI * 2);
        return Math.round(11 * Mth.clamp(0.5F - sunHeight * 2.0F, 0.0F, 1.0F));
    }

    /**
     * Rough estimate: any solid block above zeroes sky light, and block light drops by Manhattan
     * distance through anything, unlike Minecraft's light engine.
     */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        int sky = 15 - getSkyDarken();
        for (int y = pos.getY() + 1; y <= topY && sky > 0; y++) {
            if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isSolidRender()) sky = 0;
        }
        int block = 0;
        for (BlockPos source : lightSources) {
            int distance = Math.abs(source.getX() - pos.getX()) + Math.abs(source.getY() - pos.getY()) + Math.abs(source.getZ() - pos.getZ());
            block = Math.max(block, getBlockState(source).getLightEmission() - distance);
        }
        return Math.max(sky, block);
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved()) return false;
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public Iterable<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, entity -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public Player getNearestPlayer(Entity entity, double distance) {
        Player nearest = null;
        for (Entity other : entities) {
            if (other instanceof Player player && !player.isSpectator() && !player.isRemoved()
                    && (distance < 0 || player.distanceToSqr(entity) < distance * distance)
                    && (nearest == null || player.distanceToSqr(entity) < nearest.distanceToSqr(entity))) {
                nearest = player;
            }
        }
        return nearest;
    }

    public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        playSound(source, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch);
    }

    /**
     * Only recorded in playedSounds; nothing is sent to players as in Minecraft.
     */
    public void playSound(Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, x, y, z, category, volume, pitch));
    }

    /**
     * Only the event is appended; source and position are dropped and no listeners are notified,
     * unlike Minecraft.
     */
    public void gameEvent(Entity source, Holder<GameEvent> event, BlockPos pos) {
        gameEvents.add(event);
    }
}
