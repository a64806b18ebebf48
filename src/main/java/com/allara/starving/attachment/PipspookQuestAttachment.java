/*
 * Holds one holder's quest state with a Pipspook. This covers a phase string that moves from NONE
 * to COLLECT and then to CHALLENGE or back to NONE, a round counter over a list of required items,
 * the challenge advancement details, a global cooldown and per-headstone cooldowns. startNewQuest
 * enters COLLECT, and each submitItem advances one round. finish resets the quest data but keeps
 * the UUID, both cooldown kinds and hasChallenge. CODEC persists the state, and STREAM_CODEC syncs
 * it by writing the fields in a fixed order, so save and load must stay in step.
 */
package com.allara.starving.attachment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class PipspookQuestAttachment {
    /**
     * Phases are plain strings, so an unknown value makes isNoQuest, isCollectPhase and
     * isChallengePhase all return false.
     */
    public static final String PHASE_NONE = "NONE";
    public static final String PHASE_COLLECT = "COLLECT";
    public static final String PHASE_CHALLENGE = "CHALLENGE";

    /**
     * Phase, challenge icon, frame, headstone cooldowns and has_challenge fall back to defaults
     * when absent, while the other six fields are required. Map keys are stored as decimal strings
     * because codec maps need string keys, so position 12345 is saved as "12345".
     */
    public static final Codec<PipspookQuestAttachment> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            UUIDUtil.CODEC.fieldOf("pipspook_uuid").forGetter(PipspookQuestAttachment::getPipspookUuid),
            Codec.STRING.optionalFieldOf("phase", PHASE_NONE).forGetter(PipspookQuestAttachment::getPhase),
            Codec.INT.fieldOf("current_round").forGetter(PipspookQuestAttachment::getCurrentRound),
            Codec.INT.fieldOf("total_rounds").forGetter(PipspookQuestAttachment::getTotalRounds),
            ItemStack.CODEC.listOf().fieldOf("required_items").forGetter(PipspookQuestAttachment::getRequiredItems),
            Codec.STRING.fieldOf("challenge_advancement").forGetter(PipspookQuestAttachment::getChallengeAdvancementString),
            ItemStack.CODEC.optionalFieldOf("challenge_icon", ItemStack.EMPTY).forGetter(PipspookQuestAttachment::getChallengeIcon),
            Codec.STRING.optionalFieldOf("challenge_frame", "CHALLENGE").forGetter(PipspookQuestAttachment::getChallengeFrameType),
            Codec.LONG.fieldOf("cooldown_end_time").forGetter(PipspookQuestAttachment::getCooldownEndTime),
            Codec.unboundedMap(Codec.STRING.xmap(Long::parseLong, String::valueOf), Codec.LONG).optionalFieldOf("headstone_cooldowns", Map.of()).forGetter(PipspookQuestAttachment::getHeadstoneCooldowns),
            Codec.BOOL.optionalFieldOf("has_challenge", true).forGetter(PipspookQuestAttachment::hasChallenge)
    ).apply(instance, PipspookQuestAttachment::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, PipspookQuestAttachment> STREAM_CODEC =
            StreamCodec.of(PipspookQuestAttachment::save, PipspookQuestAttachment::load);

    private UUID pipspookUuid;
    private String phase;
    private int currentRound;
    private int totalRounds;
    private List<ItemStack> requiredItems;
    /**
     * Kept as the raw string and parsed only when getChallengeAdvancement is called.
     */
    private String challengeAdvancement;
    private ItemStack challengeIcon;
    private String challengeFrameType;
    /**
     * Compared against whatever time value callers pass to isOnCooldown, so both must use the same
     * clock.
     */
    private long cooldownEndTime;
    /**
     * Keys are BlockPos.asLong() values and values are the end times of each headstone's cooldown.
     */
    private Map<Long, Long> headstoneCooldowns;
    private boolean hasChallenge;

    public PipspookQuestAttachment(UUID pipspookUuid, String phase, int currentRound, int totalRounds,
                                   List<ItemStack> requiredItems, String challengeAdvancement, ItemStack challengeIcon,
                                   String challengeFrameType, long cooldownEndTime, Map<Long, Long> headstoneCooldowns,
                                   boolean hasChallenge) {
        this.pipspookUuid = pipspookUuid;
        this.phase = phase;
        this.currentRound = currentRound;
        this.totalRounds = totalRounds;
        // Copied into a mutable list because empty() and the codec may pass immutable lists, and
        // finish() clears this one.
        this.requiredItems = new ArrayList<>(requiredItems);
        this.challengeAdvancement = challengeAdvancement;
        this.challengeIcon = challengeIcon;
        this.challengeFrameType = challengeFrameType;
        this.cooldownEndTime = cooldownEndTime;
        // Copied into a HashMap because setHeadstoneCooldown puts into it, and an incoming
        // Map.of() would reject that.
        this.headstoneCooldowns = new HashMap<>(headstoneCooldowns);
        this.hasChallenge = hasChallenge;
    }

    /**
     * Starts with a random UUID, no quest and a cooldown end of 0, so isOnCooldown is false for
     * any non-negative time.
     */
    public static PipspookQuestAttachment empty() {
        return new PipspookQuestAttachment(
                UUID.randomUUID(), PHASE_NONE, 0, 0,
                List.of(),
                "",
                ItemStack.EMPTY,
                "CHALLENGE",
                0L,
                Map.of(),
                true
        );
    }

    public UUID getPipspookUuid() {
        return pipspookUuid;
    }

    /**
     * Changes only the bound Pipspook, and quest progress is kept.
     */
    public void rebindPipspook(UUID newPipspookUuid) {
        this.pipspookUuid = newPipspookUuid;
    }

    public String getPhase() {
        return phase;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public int getTotalRounds() {
        return totalRounds;
    }

    /**
     * Returns the live list, so a caller's changes alter this state directly.
     */
    public List<ItemStack> getRequiredItems() {
        return requiredItems;
    }

    public String getChallengeAdvancementString() {
        return challengeAdvancement;
    }

    public ItemStack getChallengeIcon() {
        return challengeIcon;
    }

    public String getChallengeFrameType() {
        return challengeFrameType;
    }

    /**
     * Returns null when the stored string is not a valid identifier.
     */
    public Identifier getChallengeAdvancement() {
        return Identifier.tryParse(challengeAdvancement);
    }

    public long getCooldownEndTime() {
        return cooldownEndTime;
    }

    public Map<Long, Long> getHeadstoneCooldowns() {
        return headstoneCooldowns;
    }

    /**
     * Uses a strict comparison, so with an end of 1000 a time of 999 is on cooldown and 1000 is
     * not.
     */
    public boolean isOnCooldown(long currentTime) {
        return currentTime < cooldownEndTime;
    }

    /**
     * A headstone with no entry is never on cooldown.
     */
    public boolean isHeadstoneOnCooldown(BlockPos headstone, long currentTime) {
        Long cooldownEnd = headstoneCooldowns.get(headstone.asLong());
        return cooldownEnd != null && currentTime < cooldownEnd;
    }

    /**
     * Replaces any earlier end time for the same position.
     */
    public void setHeadstoneCooldown(BlockPos headstone, long cooldownEndTime) {
        headstoneCooldowns.put(headstone.asLong(), cooldownEndTime);
    }

    public boolean isNoQuest() {
        return PHASE_NONE.equals(phase);
    }

    public boolean isCollectPhase() {
        return PHASE_COLLECT.equals(phase);
    }

    public boolean isChallengePhase() {
        return PHASE_CHALLENGE.equals(phase);
    }

    public boolean hasChallenge() {
        return hasChallenge;
    }

    /**
     * Leaves headstoneCooldowns untouched and copies the item list and icon so the caller's
     * objects are not shared.
     */
    public void startNewQuest(UUID pipspookUuid, int totalRounds, List<ItemStack> requiredItems,
                              String challengeAdvancement, ItemStack challengeIcon, String challengeFrameType,
                              long cooldownEndTime, boolean hasChallenge) {
        this.pipspookUuid = pipspookUuid;
        this.phase = PHASE_COLLECT;
        this.currentRound = 0;
        this.totalRounds = totalRounds;
        this.requiredItems = new ArrayList<>(requiredItems);
        this.challengeAdvancement = challengeAdvancement;
        this.challengeIcon = challengeIcon.copy();
        this.challengeFrameType = challengeFrameType;
        this.cooldownEndTime = cooldownEndTime;
        this.hasChallenge = hasChallenge;
    }

    /**
     * Does not check the phase. With totalRounds 3, the first two calls stay in COLLECT and the
     * third reaches 3, then either enters CHALLENGE or finishes. With totalRounds 0 the first call
     * ends collection.
     */
    public void submitItem() {
        currentRound++;
        if (currentRound >= totalRounds) {
            if (hasChallenge) {
                phase = PHASE_CHALLENGE;
            } else {
                finish();
            }
        }
    }

    /**
     * Leaves pipspookUuid, cooldownEndTime, headstoneCooldowns and hasChallenge as they were.
     */
    public void finish() {
        phase = PHASE_NONE;
        currentRound = 0;
        totalRounds = 0;
        requiredItems.clear();
        challengeAdvancement = "";
        challengeIcon = ItemStack.EMPTY;
        challengeFrameType = "CHALLENGE";
    }

    public void abort() {
        finish();
    }

    /**
     * Returns EMPTY once the round passes the list, for example after the last round or when the
     * list is shorter than totalRounds.
     */
    public ItemStack getCurrentRequiredItem() {
        if (currentRound < requiredItems.size()) {
            return requiredItems.get(currentRound);
        }
        return ItemStack.EMPTY;
    }

    public void setCooldown(long cooldownEndTime) {
        this.cooldownEndTime = cooldownEndTime;
    }

    /**
     * The field order here must match load exactly, since the buffer carries no field names, and
     * each collection is prefixed with its size.
     */
    private static void save(RegistryFriendlyByteBuf buf, PipspookQuestAttachment quest) {
        buf.writeUUID(quest.pipspookUuid);
        buf.writeUtf(quest.phase);
        buf.writeVarInt(quest.currentRound);
        buf.writeVarInt(quest.totalRounds);
        buf.writeVarInt(quest.requiredItems.size());
        for (ItemStack stack : quest.requiredItems) {
            ItemStack.STREAM_CODEC.encode(buf, stack);
        }
        buf.writeUtf(quest.challengeAdvancement);
        // A presence flag lets an empty icon be sent as one boolean with no stack data.
        if (quest.challengeIcon.isEmpty()) {
            buf.writeBoolean(false);
        } else {
            buf.writeBoolean(true);
            ItemStack.STREAM_CODEC.encode(buf, quest.challengeIcon);
        }
        buf.writeUtf(quest.challengeFrameType);
        buf.writeVarLong(quest.cooldownEndTime);
        buf.writeVarInt(quest.headstoneCooldowns.size());
        for (var entry : quest.headstoneCooldowns.entrySet()) {
            buf.writeVarLong(entry.getKey());
            buf.writeVarLong(entry.getValue());
        }
        buf.writeBoolean(quest.hasChallenge);
    }

    /**
     * Reads fields in the same order save writes them and builds a fresh instance through the
     * constructor.
     */
    private static PipspookQuestAttachment load(RegistryFriendlyByteBuf buf) {
        UUID pipspookUuid = buf.readUUID();
        String phase = buf.readUtf();
        int currentRound = buf.readVarInt();
        int totalRounds = buf.readVarInt();
        int requiredItemCount = buf.readVarInt();
        List<ItemStack> requiredItems = new ArrayList<>();
        for (int i = 0; i < requiredItemCount; i++) {
            requiredItems.add(ItemStack.STREAM_CODEC.decode(buf));
        }
        String challengeAdvancement = buf.readUtf();
        boolean hasIcon = buf.readBoolean();
        ItemStack challengeIcon = hasIcon ? ItemStack.STREAM_CODEC.decode(buf) : ItemStack.EMPTY;
        String challengeFrameType = buf.readUtf();
        long cooldownEndTime = buf.readVarLong();
        int headstoneCooldownCount = buf.readVarInt();
        Map<Long, Long> headstoneCooldowns = new HashMap<>();
        // A repeated position would overwrite the earlier entry, and the last value read wins.
        for (int i = 0; i < headstoneCooldownCount; i++) {
            long pos = buf.readVarLong();
            long cooldown = buf.readVarLong();
            headstoneCooldowns.put(pos, cooldown);
        }
        boolean hasChallenge = buf.readBoolean();
        return new PipspookQuestAttachment(pipspookUuid, phase, currentRound, totalRounds, requiredItems,
                challengeAdvancement, challengeIcon, challengeFrameType, cooldownEndTime, headstoneCooldowns, hasChallenge);
    }
}
