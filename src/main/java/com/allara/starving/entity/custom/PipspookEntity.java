/*
 * A flying, invulnerable, non-breeding animal that can be tied to a headstone position and drives
 * a per-player quest stored in a player attachment. A server-side right-click walks the quest
 * state in order. It first honours the headstone cooldown, then resets or rebinds a quest owned by
 * another pipspook, then starts a new quest. After that it takes one required item per click, or
 * drops Abigail's Flower once the challenge advancement is done. Finishing either the item path or
 * the challenge path sets a 24000-tick cooldown on the bound headstone, if any, and removes the
 * entity. StayNearHeadstoneGoal steers it back beyond 6 blocks, and tick teleports it back beyond
 * 12.
 */
package com.allara.starving.entity.custom;

import com.allara.starving.attachment.ModAttachments;
import com.allara.starving.attachment.PipspookQuestAttachment;
import com.allara.starving.item.ModItems;
import com.allara.starving.quest.PipspookQuestGenerator;
import com.allara.starving.sound.ModSounds;
import com.allara.starving.util.ModAdvancements;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class PipspookEntity extends Animal {
    /**
     * Starts at ZERO; hasBoundHeadstone is what marks a real binding, so the origin is never
     * treated as a headstone.
     */
    private BlockPos boundHeadstone = BlockPos.ZERO;
    private boolean hasBoundHeadstone = false;
    /**
     * Used both as the home restriction (cast to 12) and as the teleport limit, applied separately
     * to horizontal distance and to height difference.
     */
    private static final double HOME_RADIUS = 12.0;
    //Entity behaviour: spirit bound to a headstone, issues quests to players, rewards Abigail's Flower
    public PipspookEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
        // With gravity off, height comes only from the flying move control and navigation.
        this.setNoGravity(true);
        //Max turn of 20, hovers in place
        this.moveControl = new FlyingMoveControl(this, 20, true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Built from plain Mob attributes; FLYING_SPEED is the attribute FlyingMoveControl reads
        // for airborne movement.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 0.2)
                .add(Attributes.FLYING_SPEED, 0.4);
    }

    /**
     * Also the load path from readAdditionalSaveData, so position, flag and home restriction are
     * set together.
     */
    public void setBoundHeadstone(BlockPos pos) {
        this.boundHeadstone = pos;
        this.hasBoundHeadstone = true;
        //Also restrict the home area to the headstone
        this.setHomeTo(pos, (int) HOME_RADIUS);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // Flying navigation plans paths through air rather than along the ground; doors stay
        // closed to it.
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.setCanOpenDoors(false);
        nav.setCanFloat(true);
        return nav;
    }

    //Simple goal set: float, return to headstone if drifting, wander, look at player, look around
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Priority 1 over the wander goal at 2; its MOVE flag keeps wandering from replacing the
        // return path.
        this.goalSelector.addGoal(1, new StayNearHeadstoneGoal(this));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomFlyingGoal(this, 1.0));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
    }

    @Override
    public void tick() {
        super.tick();
        //Hard proximity clamp - if pipspook escapes beyond home radius, teleports back
        //AI goal is primary mechanism, this is fallback
        if (this.hasBoundHeadstone && !this.level().isClientSide()) {
            // Example: headstone at (0,64,0) gives center (0.5,64.5,0.5); at (13,66,0.5) the
            // horizontal distance is 12.5 > 12, so it is placed at (0.5,66,0.5) with velocity
            // zeroed, which is inside the goal's 6-block band.
            Vec3 center = Vec3.atCenterOf(this.boundHeadstone);
            Vec3 delta = this.position().subtract(center);
            double dist = Math.hypot(delta.x, delta.z);
            if (dist > HOME_RADIUS || Math.abs(delta.y) > HOME_RADIUS) {
                this.setPos(center.x, center.y + 1.5, center.z);
                this.setDeltaMovement(Vec3.ZERO);
            }
        }
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Each branch mutates this attachment and writes it back with setData so the change is
            // stored on the player.
            PipspookQuestAttachment attachment = serverPlayer.getData(ModAttachments.PIPSPOOK_QUEST.get());
            long serverTime = serverPlayer.level().getGameTime();

            // While this headstone is on cooldown for the player, every click is swallowed with no
            // quest change.
            if (hasBoundHeadstone && attachment.isHeadstoneOnCooldown(boundHeadstone, serverTime)) {
                return InteractionResult.SUCCESS;
            }

            // The quest belongs to a different pipspook; the lookup searches only this level, so
            // one in another dimension counts as gone.
            if (!attachment.isNoQuest() && !attachment.getPipspookUuid().equals(this.getUUID())) {
                Entity original = ((ServerLevel) level()).getEntity(attachment.getPipspookUuid());
                if (original == null || !original.isAlive()) {
                    //Original gone full reset, accept new quest
                    attachment.abort();
                    serverPlayer.setData(ModAttachments.PIPSPOOK_QUEST.get(), attachment);
                } else {
                    //Rebind - same quest, new body
                    attachment.rebindPipspook(this.getUUID());
                    serverPlayer.setData(ModAttachments.PIPSPOOK_QUEST.get(), attachment);
                    playSound(ModSounds.PIPSPOOK_GIGGLING.get(), 1.0F, 1.0F);
                    return InteractionResult.SUCCESS;
                }
            }

            if (attachment.isNoQuest()) {
                // A challenge phase is added only while the player lacks that advancement;
                // otherwise the advancement id stays empty and the frame stays CHALLENGE.
                boolean withChallenge = !ModAdvancements.isDone(serverPlayer, ModAdvancements.GIRL_WHO_LOST_HER_LOVED_ONES);
                List<ItemStack> reqItems = PipspookQuestGenerator.generateRequiredItems(this.random);
                String challengeAdv = "";
                ItemStack iconItem = ItemStack.EMPTY;
                String frameType = "CHALLENGE";
                if (withChallenge) {
                    PipspookQuestGenerator.ChallengePick pick = PipspookQuestGenerator.pickUnfinishedChallenge(serverPlayer, this.random);
                    challengeAdv = pick.advancementId();
                    iconItem = pick.icon();
                    frameType = pick.frameType();
                }
                attachment.startNewQuest(this.getUUID(), reqItems.size(), reqItems, challengeAdv, iconItem, frameType, 0L, withChallenge);
                serverPlayer.setData(ModAttachments.PIPSPOOK_QUEST.get(), attachment);
                // Starting a quest consumes nothing from the player's hand.
                return InteractionResult.SUCCESS;
            }

            if (attachment.isCollectPhase()) {
                ItemStack held = player.getItemInHand(hand);
                ItemStack required = attachment.getCurrentRequiredItem();
                // isSameItem compares item type only, and exactly one item is taken per click; an
                // empty requirement accepts nothing.
                if (!required.isEmpty() && ItemStack.isSameItem(held, required)) {
                    held.shrink(1);
                    playSound(ModSounds.PIPSPOOK_GIGGLING.get(), 1.0F, 1.0F);
                    attachment.submitItem();
                    serverPlayer.setData(ModAttachments.PIPSPOOK_QUEST.get(), attachment);
                    // No quest left after the submit means the item list ended the quest, so the
                    // cooldown is stored and this pipspook is removed.
                    if (attachment.isNoQuest()) {
                        if (hasBoundHeadstone) attachment.setHeadstoneCooldown(boundHeadstone, serverTime + 24000L);
                        serverPlayer.setData(ModAttachments.PIPSPOOK_QUEST.get(), attachment);
                        this.discard();
                    }
                }
                return InteractionResult.SUCCESS;
            }

            if (attachment.isChallengePhase()) {
                // The flower is dropped into the world at eye height rather than placed in the
                // inventory.
                if (PipspookQuestGenerator.isChallengeDone(serverPlayer, attachment.getChallengeAdvancementString())) {
                    ItemStack flower = new ItemStack(ModItems.ABIGAILS_FLOWER.get());
                    playSound(ModSounds.PIPSPOOK_GIGGLING.get(), 1.0F, 1.0F);
                    Containers.dropItemStack(this.level(), this.getX(), this.getEyeY(), this.getZ(), flower);
                    // The cooldown is set before finish, and the single setData below stores both.
                    if (hasBoundHeadstone) attachment.setHeadstoneCooldown(boundHeadstone, serverTime + 24000L);
                    attachment.finish();
                    serverPlayer.setData(ModAttachments.PIPSPOOK_QUEST.get(), attachment);
                    this.discard();
                }
                return InteractionResult.SUCCESS;
            }

            return InteractionResult.SUCCESS;
        }

        // Non-server players, as on the client, also report SUCCESS.
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Every damage source is refused.
        return true;
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    public boolean canBeSeenAsEnemy() {
        // Targeting checks that consult this never pick the pipspook as an enemy.
        return false;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Together with isFood returning false, this leaves no way to breed.
        return null;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        if (hasBoundHeadstone) {
            // Unbound entities write nothing here and load with the flag still false.
            output.store("bound_headstone", BlockPos.CODEC, boundHeadstone);
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Loading goes through setBoundHeadstone so the home restriction is applied again.
        input.read("bound_headstone", BlockPos.CODEC).ifPresent(this::setBoundHeadstone);
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Never despawns by distance, so a quest that names this UUID keeps finding it.
        return false;
    }

    //Navigates pipspook back toward boundHeadstone once it drifts more than 6 blocks away
    static class StayNearHeadstoneGoal extends Goal {
        private final PipspookEntity mob;

        StayNearHeadstoneGoal(PipspookEntity mob) {
            this.mob = mob;
            // Claims movement so the lower-priority wander goal cannot overwrite the return path.
            this.setFlags(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            if (!mob.hasBoundHeadstone) return false;
            Vec3 center = Vec3.atCenterOf(mob.boundHeadstone);
            Vec3 delta = mob.position().subtract(center);
            double dist = Math.hypot(delta.x, delta.z);
            // Same axis split as the tick clamp but at 6 blocks, half of HOME_RADIUS, so steering
            // normally begins well before a teleport.
            return dist > 6.0D || Math.abs(delta.y) > 6.0D;
        }

        @Override
        public boolean canContinueToUse() {
            // Keeps running until both the horizontal distance and the height difference are back
            // within 6 blocks.
            return canUse();
        }

        @Override
        public void start() {
            Vec3 center = Vec3.atCenterOf(mob.boundHeadstone);
            // Aims 2 blocks above the headstone center at speed 1.2; that point lies inside the
            // 6-block band, so arriving ends the goal.
            mob.getNavigation().moveTo(center.x, center.y + 2.0D, center.z, 1.2D);
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }

        @Override
        public void tick() {
            // When the path finishes or fails while still outside the band, it re-plans on the
            // next tick.
            if (mob.getNavigation().isDone()) {
                start();
            }
        }
    }
}
