/*
 * Reads the world's moon phase through the environment attribute system and turns it into an index
 * from 0 to 7, a Chinese display name, or a full-moon or new-moon check. Every query goes through
 * getMoonPhase(Level, BlockPos), and the overloads without a position use the origin. The name
 * lookup works on the same integer constants, so the checks and the names agree only while those
 * constants match MoonPhase.index().
 */
package com.allara.starving.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.MoonPhase;

/**
 * 获取月相的工具类（基于 EnvironmentAttributes.MOON_PHASE）
 */
public class ModMoonPhaseHelper {

    // 月相常量（对应 MoonPhase.index()，范围 0~7）
    public static final int FULL_MOON          = 0;  // 满月
    public static final int WANING_GIBBOUS     = 1;  // 亏凸月
    public static final int LAST_QUARTER       = 2;  // 下弦月
    public static final int WANING_CRESCENT    = 3;  // 残月
    public static final int NEW_MOON           = 4;  // 新月
    public static final int WAXING_CRESCENT    = 5;  // 蛾眉月
    public static final int FIRST_QUARTER      = 6;  // 上弦月
    public static final int WAXING_GIBBOUS     = 7;  // 盈凸月

    /**
     * 获取当前月相索引（0~7）
     * @param level 世界
     * @param position 参考位置（通常使用 BlockPos.ZERO）
     * @return int 月相索引，如果世界为空返回 NEW_MOON
     */
    public static int getMoonPhase(Level level, BlockPos position) {
        // A null world yields NEW_MOON, so for null isNewMoon returns true and isFullMoon returns
        // false instead of throwing.
        if (level == null) {
            return NEW_MOON;
        }
        // 通过世界的环境属性读取月相
        MoonPhase moonPhase = level.environmentAttributes()
                .getValue(EnvironmentAttributes.MOON_PHASE, position);
        return moonPhase.index();
    }

    /**
     * 获取当前月相索引（0~7） —— 默认全局位置（原点 0,0,0）
     * @param level 世界
     * @return int 月相索引
     */
    public static int getMoonPhase(Level level) {
        // BlockPos.ZERO is a fixed reference point, so these overloads ignore where the caller
        // actually is.
        return getMoonPhase(level, BlockPos.ZERO);
    }

    /**
     * 获取月相的中文名称
     * @param moonPhaseIndex 月相索引（0~7）
     * @return 月相的中文名称
     */
    public static String getMoonPhaseName(int moonPhaseIndex) {
        return switch (moonPhaseIndex) {
            case FULL_MOON -> "满月";
            case WANING_GIBBOUS -> "亏凸月";
            case LAST_QUARTER -> "下弦月";
            case WANING_CRESCENT -> "残月";
            case NEW_MOON -> "新月";
            case WAXING_CRESCENT -> "蛾眉月";
            case FIRST_QUARTER -> "上弦月";
            case WAXING_GIBBOUS -> "盈凸月";
            // Any index outside 0 to 7, such as 8 or -1, falls through to here and gives "未知"
            // instead of an exception.
            default -> "未知";
        };
    }

    /**
     * 获取月相的中文名称（直接从 MoonPhase 枚举获取）
     * @param moonPhase 月相枚举
     * @return 月相的中文名称
     */
    public static String getMoonPhaseName(MoonPhase moonPhase) {
        // This overload delegates to the int switch, so the name it returns depends on
        // MoonPhase.index() matching the constants above.
        return getMoonPhaseName(moonPhase.index());
    }

    // ========== 便捷判断方法（兼容两种调用方式） ==========

    /**
     * 是否是满月（带位置）
     */
    public static boolean isFullMoon(Level level, BlockPos position) {
        return getMoonPhase(level, position) == FULL_MOON;
    }

    /**
     * 是否是满月（默认位置）
     */
    public static boolean isFullMoon(Level level) {
        return getMoonPhase(level) == FULL_MOON;
    }

    /**
     * 是否是新月（带位置）
     */
    public static boolean isNewMoon(Level level, BlockPos position) {
        return getMoonPhase(level, position) == NEW_MOON;
    }

    /**
     * 是否是新月（默认位置）
     */
    public static boolean isNewMoon(Level level) {
        return getMoonPhase(level) == NEW_MOON;
    }
}
