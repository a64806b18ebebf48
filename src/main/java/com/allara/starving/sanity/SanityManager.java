package com.allara.starving.sanity;

import com.allara.starving.attribute.ModAttributes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;

/**
 * 理智系统管理器（玩家用）
 * 支持多来源贡献，每个来源可分别修改理智值
 * 最终通过 applySanityChanges() 汇总并应用到玩家
 */
public class SanityManager {

    // ========== 单例模式 ==========
    private static final SanityManager INSTANCE = new SanityManager();

    /**
     * All callers share this one instance, so the rate map below is global state for every player
     * the server sees.
     */
    public static SanityManager getInstance() {
        return INSTANCE;
    }

    // ========== 数据结构 ==========
    // 玩家 UUID -> (贡献字符串 -> 每 tick 理智变化值)
    private final Map<UUID, Map<String, Double>> playerSanityRates = new HashMap<>();

    // 理智值范围
    private static final double MIN_SANITY = 0.0;
    /**
     * Both modifySanity and applySanityChanges clamp the stored base value into [0, 200].
     */
    private static final double MAX_SANITY = 200.0;

    private SanityManager() {
        // 私有构造函数，确保单例
    }

    // ========== 核心接口 ==========

    /**
     * 设置或覆盖某个来源的每 tick 理智变化值
     * @param player 玩家实体
     * @param source 贡献来源标识（建议以 mod id 开头，如 "starving:deerclops"）
     * @param perTickRate 每 tick 的理智变化值（正数恢复，负数扣除，0 表示移除）
     */
    public void setSanityRate(Player player, String source, double perTickRate) {
        UUID playerId = player.getUUID();
        // A zero rate means "remove", not "store zero". The map therefore never holds zero-valued
        // sources.
        if (perTickRate == 0) {
            // 移除该来源
            Map<String, Double> rates = playerSanityRates.get(playerId);
            if (rates != null) {
                rates.remove(source);
                // Drops a player's map once its last source is gone, so applySanityChanges sees
                // null rather than an empty map.
                if (rates.isEmpty()) {
                    playerSanityRates.remove(playerId);
                }
            }
        } else {
            // 添加/覆盖
            playerSanityRates.computeIfAbsent(playerId, k -> new HashMap<>()).put(source, perTickRate);
        }
    }

    /**
     * 清除某个玩家的所有理智贡献来源
     * @param player 玩家实体
     */
    public void clearAllRates(Player player) {
        playerSanityRates.remove(player.getUUID());
    }

    /**
     * 直接修改玩家理智值（立即生效）
     * @param player 玩家实体
     * @param delta 理智变化值（正数恢复，负数扣除）
     */
    public void modifySanity(Player player, double delta) {
        // Runs on the server only. Calling this on the client changes nothing, so
        // applySanityChanges on the client is also a no-op.
        if (player.level().isClientSide()) return;
        // Creative and spectator players keep their current sanity. Rates still stay registered
        // for them and apply again after a mode change.
        if (player.isCreative() || player.isSpectator()) return;

        AttributeInstance sanity = player.getAttribute(ModAttributes.SANITY);
        // Players without the SANITY attribute are skipped silently.
        if (sanity == null) return;

        sanity.setBaseValue(Mth.clamp(sanity.getBaseValue() + delta, MIN_SANITY, MAX_SANITY));
    }

    /**
     * 汇总所有来源的贡献，并更新玩家理智值
     * 应在服务端 tick 中调用
     * @param player 玩家实体
     */
    public void applySanityChanges(Player player) {
        Map<String, Double> rates = playerSanityRates.get(player.getUUID());
        if (rates == null || rates.isEmpty()) return;

        // 计算总理智变化率
        double totalRate = rates.values().stream().mapToDouble(Double::doubleValue).sum();
        // Sources that cancel out, for example +0.5 and -0.5, skip the attribute write entirely.
        if (totalRate == 0) return;

        // 应用（每次调用一次）
        modifySanity(player, totalRate);
    }
}
