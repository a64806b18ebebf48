/*
 * Builds random quest requirements from the caller's RandomSource: a list of three or four
 * distinct items from a fixed pool, and one vanilla challenge advancement, preferring one the
 * player has not yet finished. The chosen advancement is returned with its icon and frame type,
 * which are read from the server's advancement registry. Completion is checked against the
 * player's own advancement progress. The class keeps no state beyond its two constant pools.
 */
package com.allara.starving.quest;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 矮精灵委托生成器：负责随机生成需求物品、随机挑选未完成的原版进度。
 * 纯逻辑类，不依赖 Minecraft rendering 或具体实体
 */
public final class PipspookQuestGenerator {

    private PipspookQuestGenerator() {}

    /** 常用候选物品池 */
    private static final ItemStack[] CANDIDATE_ITEMS = {
            new ItemStack(Items.DANDELION),
            new ItemStack(Items.POPPY),
            new ItemStack(Items.OAK_LOG),
            new ItemStack(Items.STONE),
            new ItemStack(Items.APPLE),
            new ItemStack(Items.WHEAT_SEEDS),
            new ItemStack(Items.FEATHER),
            new ItemStack(Items.BONE),
            new ItemStack(Items.CLAY_BALL),
            new ItemStack(Items.EGG),
            new ItemStack(Items.STRING),
            new ItemStack(Items.ROSE_BUSH),
            new ItemStack(Items.SUNFLOWER),
            new ItemStack(Items.BLUE_ORCHID),
            new ItemStack(Items.ALLIUM),
    };

    /** 常用但需要交互/行为才能获得的挑战进度 */
    private static final String[] CHALLENGE_ADVANCEMENTS = {
            "minecraft:nether/return_to_sender",
            "minecraft:nether/fast_travel",
            "minecraft:nether/netherite_armor",
            "minecraft:nether/uneasy_alliance",
            "minecraft:nether/explore_nether",
            "minecraft:nether/all_potions",
            "minecraft:adventure/kill_all_mobs",
            "minecraft:adventure/kill_mob_near_sculk_catalyst",
            "minecraft:adventure/blowback",
            "minecraft:adventure/overoverkill",
            "minecraft:adventure/two_birds_one_arrow",
            "minecraft:adventure/adventuring_time",
            "minecraft:adventure/trim_with_all_exclusive_armor_patterns",
            "minecraft:adventure/bullseye",
            "minecraft:adventure/sniper_duel",
            "minecraft:husbandry/bred_all_animals",
            "minecraft:husbandry/balanced_diet",
            "minecraft:husbandry/obtain_netherite_hoe",
            "minecraft:husbandry/complete_catalogue",
            "minecraft:husbandry/whole_pack",
            "minecraft:husbandry/froglights",
            "minecraft:end/levitate",
    };

    /**
     * 生成需求物品列表：从候选物品池中随机抽取 3~4 个互不重复的物品。
     * @return 随机生成的需求物品列表
     */
    public static List<ItemStack> generateRequiredItems(RandomSource random) {
        // nextInt(2) yields 0 or 1, so the list always holds 3 or 4 items.
        int totalRounds = 3 + random.nextInt(2);

        // 从候选池中随机抽取，禁止重复
        List<ItemStack> items = new ArrayList<>();
        // Rejection sampling: a repeated index is drawn again. The pool has 15 entries and at most
        // 4 are needed, so repeats only cost extra draws.
        List<Integer> usedIndices = new ArrayList<>();
        while (items.size() < totalRounds) {
            int idx = random.nextInt(CANDIDATE_ITEMS.length);
            if (usedIndices.contains(idx)) {
                continue;
            }
            usedIndices.add(idx);
            // Each stack is copied, so callers can change their stacks without touching the shared
            // pool entries.
            items.add(CANDIDATE_ITEMS[idx].copy());
        }
        return items;
    }

    /**
     * 随机选择一个原版进度 ID
     */
    public static String pickChallengeAdvancement(RandomSource random) {
        // Uniform pick over all 22 ids, with no check of the player's progress.
        return CHALLENGE_ADVANCEMENTS[random.nextInt(CHALLENGE_ADVANCEMENTS.length)];
    }

    /**
     * 随机选择一个玩家未完成的挑战进度
     * 找不到未完成的则随机选一个挑战
     */
    public record ChallengePick(String advancementId, ItemStack icon, String frameType) {}

    /**
     * The first draw is kept as a fallback and is never checked itself. Up to 10 further draws are
     * tested, and the first unfinished one wins. Ids that cannot be parsed or found count as done,
     * so they are never chosen by the loop. If all 10 draws are finished, the result may be an
     * advancement the player already has.
     */
    public static ChallengePick pickUnfinishedChallenge(ServerPlayer player, RandomSource random) {
        // 随机选，最多尝试10次找一个未完成的
        String chosen = pickChallengeAdvancement(random);
        for (int i = 0; i < 10; i++) {
            String candidate = pickChallengeAdvancement(random);
            if (!isChallengeDone(player, candidate)) {
                chosen = candidate;
                break;
            }
        }
        // 如果找不到未完成的，就保留最初随机选的那个

        // 查询原版 AdvancementHolder 获取真实的物品和 frame 类型
        ItemStack icon = new ItemStack(Items.NETHER_STAR);
        // These defaults remain when the id is missing from the registry or the advancement has no
        // display info.
        String frameType = "CHALLENGE";
        AdvancementHolder holder = player.level().getServer().getAdvancements().get(Identifier.tryParse(chosen));
        if (holder != null) {
            DisplayInfo display = holder.value().display().orElse(null);
            if (display != null) {
                icon = display.getIcon().create();
                // name() gives the enum constant's name, such as "TASK", "GOAL" or "CHALLENGE".
                frameType = display.getType().name();
            }
        }

        return new ChallengePick(chosen, icon, frameType);
    }

    /**
     * 检查玩家是否完成了指定的挑战进度
     */
    public static boolean isChallengeDone(ServerPlayer player, String advancementId) {
        Identifier advId = Identifier.tryParse(advancementId);
        // Because invalid ids report true, pickUnfinishedChallenge treats them like finished ones
        // and skips past them.
        if (advId == null) return true; // 无效 advancement 视为已完成

        var advancements = player.level().getServer().getAdvancements();
        var advancementHolder = advancements.get(advId);
        if (advancementHolder == null) return true; // 找不到视为已完成

        // getOrStartProgress gives the player's progress entry for this advancement, starting one
        // if none exists yet.
        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancementHolder);
        return progress.isDone();
    }
}
