// Stand-in for Minecraft
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    protected int noActionTime;
    private float health;
    private boolean dead;
    protected int deathTime;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private int stingerCount;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR)
                .add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.STEP_HEIGHT).add(Attributes.FLYING_SPEED);
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    @Override
    public float maxUpStep() {
        return attributes.hasAttribute(Attributes.STEP_HEIGHT) ? (float) getAttributeValue(Attributes.STEP_HEIGHT) : 0;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public void heal(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0;
    }

    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Always false in this stub, whereas Minecraft checks the invulnerable flag, creative
        // players and the damage type here.
        return false;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying()) return false;
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
        }
        // The full amount is taken off health, with none of Minecraft's armor reduction or hurt
        // cooldown between hits.
        setHealth(health - amount);
        if (isDeadOrDying()) {
            SoundEvent sound = getDeathSound();
            if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
            die(source);
        } else {
            playHurtSound(source);
        }
        return true;
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public LivingEntity getKillCredit() {
        return lastHurtByMob;
    }

    public void die(DamageSource source) {
        if (dead || NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
        dead = true;
        if (level() instanceof ServerLevel server) {
            List<ItemEntity> drops = new ArrayList<>();
            dropAllDeathLoot(server, source, drops);
            if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops)).isCanceled()) {
                drops.forEach(server::addFreshEntity);
            }
        }
    }

    protected void dropAllDeathLoot(ServerLevel level, DamageSource source, List<ItemEntity> drops) {
    }

    @Override
    public void tick() {
        super.tick();
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
        if (isDeadOrDying() && ++deathTime >= 20) remove(RemovalReason.KILLED);
        activeEffects.values().removeIf(effect -> !effect.tick());
        if (!isRemoved()) aiStep();
    }

    public void aiStep() {
        Vec3 motion = getDeltaMovement();
        if (!isNoGravity()) motion = motion.add(0, -0.08, 0);
        setDeltaMovement(motion);
        double before = getX() + getZ();
        move(motion);
        walkAnimation.update((float) Math.abs(getX() + getZ() - before) * 4.0F);
        Vec3 after = getDeltaMovement();
        // Horizontal speed is cut by a fixed 0.6 each tick whatever block is underneath, unlike
        // Minecraft, which uses the block's friction.
        setDeltaMovement(after.x * 0.6, isNoGravity() ? after.y * 0.6 : after.y * 0.98, after.z * 0.6);
    }

    public boolean addEffect(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        if (effect.getEffect().value().isInstantenous()) {
            effect.getEffect().value().applyInstantenousEffect(this, effect.getAmplifier());
        } else {
            // Replaces any running instance of the same effect and always reports success, where
            // Minecraft merges with the existing effect and can refuse it.
            activeEffects.put(effect.getEffect(), effect);
        }
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public int getStingerCount() {
        return stingerCount;
    }

    public void setStingerCount(int count) {
        stingerCount = count;
    }

    public void knockback(double strength, double dx, double dz) {
        strength *= 1.0 - (attributes.hasAttribute(Attributes.KNOCKBACK_RESISTANCE) ? getAttributeValue(Attributes.KNOCKBACK_RESISTANCE) : 0);
        if (strength <= 0) return;
        Vec3 push = new Vec3(-dx, 0, -dz).normalize().scale(-strength);
        setDeltaMovement(getDeltaMovement().x / 2 + push.x, onGround() ? 0.4 : getDeltaMovement().y, getDeltaMovement().z / 2 + push.z);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public HumanoidArm getMainArm() {
        // Always the right arm here, while in Minecraft a mob can be left-handed.
        return HumanoidArm.RIGHT;
    }

    public boolean hasLineOfSight(Entity other) {
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        double distance = from.distanceTo(to);
        // Samples points a quarter block apart with no distance limit instead of Minecraft's ray
        // clip, so a thin collision shape lying between two samples can go unseen.
        for (double t = 0; t < distance; t += 0.25) {
            Vec3 p = from.add((to.x - from.x) * t / distance, (to.y - from.y) * t / distance, (to.z - from.z) * t / distance);
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            for (var box : level().getBlockState(pos).getCollisionShape(level(), pos).toAabbs()) {
                if (box.move(pos.getX(), pos.getY(), pos.getZ()).contains(p)) return false;
            }
        }
        return true;
    }

    public boolean canAttack(LivingEntity target) {
        return !(target instanceof Player player && (player.isCreative() || player.isSpectator())) && target.canBeSeenAsEnemy();
    }

    public boolean canBeSeenAsEnemy() {
        return isAlive();
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    protected void playHurtSound(DamageSource source) {
        SoundEvent sound = getHurtSound(source);
        if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    public float getVoicePitch() {
        // Always 1 here, while Minecraft randomizes the pitch of each sound.
        return 1.0F;
    }

    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        // No fall damage is ever applied in this stub, unlike Minecraft.
        return false;
    }

    public boolean isSleeping() {
        return false;
    }

    public void setYHeadRot(float rot) {
        yHeadRot = rot;
    }

    public void setYBodyRot(float rot) {
        yBodyRot = rot;
    }

    public static class WalkAnimationState {
        private float speed;
        private float position;

        public void update(float movement) {
            speed += (Math.min(movement, 1.0F) - speed) * 0.4F;
            position += speed;
        }

        public float speed() {
            return speed;
        }

        public float position() {
            return position;
        }
    }
}
