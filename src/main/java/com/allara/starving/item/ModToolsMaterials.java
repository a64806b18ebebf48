/*
 * Holds two shared ToolMaterial constants for tools to be built from. They share mining speed,
 * attack bonus and enchantability, and differ only in the blocks they cannot mine correctly, their
 * durability and their repair tag.
 */
package com.allara.starving.item;

import com.allara.starving.tag.ModItemTags;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ToolMaterial;

public class ModToolsMaterials {
    public static final ToolMaterial NIGHTMARE_INGOT = new ToolMaterial(
            // 1. 不能正确挖掘的方块标签
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            // 2. 耐久度 (数字越小越容易坏)
            512,
            // 3. 挖掘速度 (数字越大挖得越快)
            7.0F,
            // 4. 攻击力加成
            2.5F,
            // 5. 附魔能力
            30,
            // 6. 修复工具标签 (用什么材料修复)
            ModItemTags.NIGHTMARE_INGOT_TOOLS_MATERIALS);


    /**
     * Same speed, attack bonus and enchantability as NIGHTMARE_INGOT, but the lower iron-tier tag
     * and far fewer uses (59 versus 512).
     */
    public static final ToolMaterial MOON_SHARD = new ToolMaterial(
            // 1. 不能正确挖掘的方块标签
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            // 2. 耐久度 (数字越小越容易坏)
            59,
            // 3. 挖掘速度 (数字越大挖得越快)
            7.0F,
            // 4. 攻击力加成
            2.5F,
            // 5. 附魔能力
            30,
            // 6. 修复工具标签 (用什么材料修复)
            ModItemTags.MOON_SHARD_TOOLS_MATERIALS);
}
