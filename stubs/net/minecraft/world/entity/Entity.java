// Stand-in for Minecraft
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class Entity extends AttachmentHolder {
    private final EntityType<?> type;
    private Level level;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    private boolean onGround;
    private boolean noGravity;
    private int ticksFrozen;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void tick() {
        tickCount++;
        yRotO = yRot;
        xRotO = xRot;
    }

    public EntityType<?> getType() {
        return type;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getEyeY() {
        return y + type.getEyeHeight();
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, getEyeY(), z);
    }

    public int getBlockY() {
        return Mth.floor(y);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 movement) {
        deltaMovement = movement;
    }

    public void setDeltaMovement(double dx, double dy, double dz) {
        deltaMovement = new Vec3(dx, dy, dz);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 getLookAngle() {
        float pitch = xRot * Mth.PI / 180, yaw = -yRot * Mth.PI / 180;
        return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.x, other.y, other.z);
    }

    public double distanceToSqr(double ox, double oy, double oz) {
        double dx = x - ox, dy = y - oy, dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 pos) {
        return distanceToSqr(pos.x, pos.y, pos.z);
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /**
     * Checks only for a water block in the block holding the feet; Minecraft tracks fluid contact
     * over the bounding box, so waterlogged blocks also count.
     */
    public boolean isInWater() {
        return level.getBlockState(blockPosition()).is(Blocks.WATER);
    }

    /**
     * Always true here, while Minecraft's base Entity returns false and living entities override
     * it.
     */
    public boolean isPushable() {
        return true;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    /**
     * Ignores any custom name, which Minecraft returns in preference to the type's name.
     */
    public Component getName() {
        return Component.translatable(type.getDescriptionId());
    }

    /**
     * Returns the plain name; Minecraft adds team formatting and a hover event.
     */
    public Component getDisplayName() {
        return getName();
    }

    /**
     * Always true here; Minecraft returns false for entity types tagged as freeze-immune.
     */
    public boolean canFreeze() {
        return true;
    }

    public int getTicksFrozen() {
        return ticksFrozen;
    }

    public void setTicksFrozen(int ticks) {
        ticksFrozen = ticks;
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    /**
     * Clips only against block collision boxes and has no side effects; Minecraft's move also
     * handles the world border, entity collisions, fall damage and step sounds.
     */
    public void move(Vec3 motion) {
        AABB box = getBoundingBox();
        List<AABB> obstacles = collisions(box.minmax(box.move(motion.x, motion.y, motion.z)).inflate(1.0E-7));
        double dy = clip(obstacles, box, motion.y, 1);
        box = box.move(0, dy, 0);
        double dx = clip(obstacles, box, motion.x, 0);
        box = box.move(dx, 0, 0);
        double dz = clip(obstacles, box, motion.z, 2);
        boolean blocked = dx != motion.x || dz != motion.z;
        if (blocked && (onGround || motion.y < 0 && dy != motion.y) && maxUpStep() > 0) {
            AABB raised = getBoundingBox().move(0, maxUpStep(), 0);
            List<AABB> more = collisions(raised.minmax(raised.move(motion.x, 0, motion.z)).inflate(1.0E-7));
            if (clip(more, getBoundingBox(), maxUpStep(), 1) == maxUpStep()) {
                double sx = clip(more, raised, motion.x, 0);
                double sz = clip(more, raised.move(sx, 0, 0), motion.z, 2);
                if (sx * sx + sz * sz > dx * dx + dz * dz) {
                    AABB moved = raised.move(sx, 0, sz);
                    double down = clip(collisions(moved.move(0, -maxUpStep(), 0).minmax(moved)), moved, -maxUpStep(), 1);
                    dx = sx;
                    dz = sz;
                    dy = maxUpStep() + down;
                }
            }
        }
        onGround = motion.y < 0 && dy != motion.y || dy > 0 && motion.y <= 0;
        if (dy != motion.y || onGround) deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
        setPos(x + dx, y + dy, z + dz);
    }

    public float maxUpStep() {
        return 0;
    }

    private List<AABB> collisions(AABB area) {
        return level.getBlockCollisions(area);
    }

    private static double clip(List<AABB> obstacles, AABB box, double offset, int axis) {
        for (AABB o : obstacles) {
            boolean overlaps = (axis == 0 || box.maxX > o.minX && box.minX < o.maxX)
                    && (axis == 1 || box.maxY > o.minY && box.minY < o.maxY)
                    && (axis == 2 || box.maxZ > o.minZ && box.minZ < o.maxZ);
            if (!overlaps) continue;
            double min = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
            double max = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
            double oMin = axis == 0 ? o.minX : axis == 1 ? o.minY : o.minZ;
            double oMax = axis == 0 ? o.maxX : axis == 1 ? o.maxY : o.maxZ;
            if (offset > 0 && max <= oMin + 1.0E-7) offset = Math.min(offset, oMin - max);
            else if (offset < 0 && min >= oMax - 1.0E-7) offset = Math.max(offset, oMax - min);
        }
        return offset;
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    /**
     * Writes only the UUID, attachments and subclass data; Minecraft also saves position, motion,
     * rotation and other base state.
     */
    public CompoundTag saveWithoutId() {
        CompoundTag tag = new CompoundTag();
        tag.store("UUID", net.minecraft.core.UUIDUtil.CODEC, uuid);
        saveAttachments(tag);
        addAdditionalSaveData(tag);
        return tag;
    }

    /**
     * Restores only the UUID, attachments and subclass data, leaving position and motion as they
     * were, unlike Minecraft's load.
     */
    public void load(CompoundTag tag) {
        tag.read("UUID", net.minecraft.core.UUIDUtil.CODEC).ifPresent(this::setUUID);
        loadAttachments(tag);
        readAdditionalSaveData(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + x + ", " + y + ", " + z + "]";
    }

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean shouldDestroy() {
            return destroy;
        }
    }
}
