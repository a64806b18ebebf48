/*
 * Fills the zh_cn language file for the starving namespace with Simplified Chinese text. Items,
 * blocks and entities are added through their registered objects, so their keys come from those
 * entries. Structures, the tooltip, creative tab, key binding, message, attribute, config options,
 * biome, advancements and sound subtitles use literal keys, which must match the keys used
 * wherever that text is shown. The parent calls addTranslations during data generation and writes
 * the collected pairs out.
 */
package com.allara.starving.datagen;

import com.allara.starving.block.ModBlocks;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModZhCnLangProvider extends LanguageProvider {
    public ModZhCnLangProvider(PackOutput output) {
        super(output, "starving", "zh_cn");
    }

    /**
     * Each key may be added only once or the parent throws. The long and strong shot variants
     * reuse the base shot's text but are separate items with their own keys, so they don't
     * collide.
     */
    @Override
    protected void addTranslations() {
        add(ModItems.NIGHTMARE_FUEL.get(), "噩梦燃料");
        add(ModItems.NIGHTMARE_INGOT.get(), "梦魇锭");
        add(ModItems.DARK_SWORD.get(), "暗夜剑");
        add(ModItems.NIGHT_HELMET.get(), "暗夜头盔");
        add(ModItems.NIGHT_CHESTPLATE.get(), "暗夜胸甲");
        add(ModItems.NIGHT_LEGGINGS.get(), "暗夜护腿");
        add(ModItems.NIGHT_BOOTS.get(), "暗夜靴子");
        add(ModBlocks.NIGHT_BLOCK.get(), "暗夜块");
        // Entity types use the same add family; the key comes from the entity type's description
        // id.
        add(ModEntities.CRAWLING_HORROR.get(), "爬行恐惧");
        add(ModItems.BLUE_GEM.get(), "蓝宝石");
        add(ModItems.LIVING_LOG.get(), "活木头");
        add(ModItems.STINGER.get(), "针刺");
        add(ModItems.BOOSTER_SHOT.get(), "强心针");
        add(ModItems.PICNIC_CASKET.get(), "野餐盒");
        add(ModItems.DEERCLOPS_EYEBALL.get(), "独眼巨鹿眼球");
        // A literal key with no registry object behind it, so if the structure is renamed this
        // string must be changed by hand.
        add("structure.starving.deerclops", "独眼巨鹿巢穴");
        // 药水物品
        add(ModItems.NIGHT_VISION_SHOT.get(), "夜视针");
        // Same text as the plain shot, so the plain and long variants show an identical name in
        // game.
        add(ModItems.LONG_NIGHT_VISION_SHOT.get(), "夜视针");
        add(ModItems.INVISIBILITY_SHOT.get(), "隐身针");
        add(ModItems.LONG_INVISIBILITY_SHOT.get(), "隐身针");
        add(ModItems.LEAPING_SHOT.get(), "跳跃针");
        add(ModItems.LONG_LEAPING_SHOT.get(), "跳跃针");
        add(ModItems.STRONG_LEAPING_SHOT.get(), "跳跃针");
        add(ModItems.FIRE_RESISTANCE_SHOT.get(), "抗火针");
        add(ModItems.LONG_FIRE_RESISTANCE_SHOT.get(), "抗火针");
        add(ModItems.SWIFTNESS_SHOT.get(), "迅捷针");
        add(ModItems.LONG_SWIFTNESS_SHOT.get(), "迅捷针");
        add(ModItems.STRONG_SWIFTNESS_SHOT.get(), "迅捷针");
        add(ModItems.SLOWNESS_SHOT.get(), "迟缓针");
        add(ModItems.LONG_SLOWNESS_SHOT.get(), "迟缓针");
        add(ModItems.STRONG_SLOWNESS_SHOT.get(), "迟缓针");
        add(ModItems.TURTLE_MASTER_SHOT.get(), "神龟针");
        add(ModItems.LONG_TURTLE_MASTER_SHOT.get(), "神龟针");
        add(ModItems.STRONG_TURTLE_MASTER_SHOT.get(), "神龟针");
        add(ModItems.WATER_BREATHING_SHOT.get(), "水肺针");
        add(ModItems.LONG_WATER_BREATHING_SHOT.get(), "水肺针");
        add(ModItems.HEALING_SHOT.get(), "治疗针");
        add(ModItems.STRONG_HEALING_SHOT.get(), "治疗针");
        add(ModItems.HARMING_SHOT.get(), "伤害针");
        add(ModItems.STRONG_HARMING_SHOT.get(), "伤害针");
        add(ModItems.POISON_SHOT.get(), "剧毒针");
        add(ModItems.LONG_POISON_SHOT.get(), "剧毒针");
        add(ModItems.STRONG_POISON_SHOT.get(), "剧毒针");
        add(ModItems.REGENERATION_SHOT.get(), "再生针");
        add(ModItems.LONG_REGENERATION_SHOT.get(), "再生针");
        add(ModItems.STRONG_REGENERATION_SHOT.get(), "再生针");
        add(ModItems.STRENGTH_SHOT.get(), "力量针");
        add(ModItems.LONG_STRENGTH_SHOT.get(), "力量针");
        add(ModItems.STRONG_STRENGTH_SHOT.get(), "力量针");
        add(ModItems.WEAKNESS_SHOT.get(), "虚弱针");
        add(ModItems.LONG_WEAKNESS_SHOT.get(), "虚弱针");
        add(ModItems.LUCK_SHOT.get(), "幸运针");
        add(ModItems.SLOW_FALLING_SHOT.get(), "缓降针");
        add(ModItems.LONG_SLOW_FALLING_SHOT.get(), "缓降针");
        add(ModItems.WIND_CHARGED_SHOT.get(), "蓄风针");
        add(ModItems.WEAVING_SHOT.get(), "盘丝针");
        add(ModItems.OOZING_SHOT.get(), "渗浆针");
        add(ModItems.INFESTED_SHOT.get(), "虫蛀针");
        add(ModItems.MOON_ROCK.get(), "月岩");
        add(ModItems.MOON_SHARD.get(), "月亮碎片");
        add(ModBlocks.MOON_ROCK_ORE.get(), "月岩矿");
        // The moon dial and the killer bee nest blocks are excluded from model generation but
        // still need their names added here.
        add(ModBlocks.MOON_DIAL.get(), "月晷");
        add(ModBlocks.MOON_CHUNK.get(), "月亮碎块");
        add(ModItems.GLASS_CUTTER.get(), "玻璃刀");
        add(ModItems.GARLAND.get(), "花环");
        add(ModEntities.KILLER_BEE.get(), "杀人蜂");
        add(ModBlocks.KILLER_BEE_NEST.get(), "杀人蜂蜂巢");
        add(ModItems.KILLER_BEE_SPAWN_EGG.get(), "杀人蜂刷怪蛋");
        add(ModEntities.PIPSPOOK.get(), "小惊吓");
        add(ModEntities.DEERCLOPS.get(), "独眼巨鹿");

        // 物品描述
        add("item.starving.sanity_armor.description", "每秒 %s 理智值");
        // 创造模式标签
        add("itemGroup.starving", "饿了");
        // 快捷键
        add("key.starving.open_picnic_casket", "打开野餐盒");
        // 提示消息
        add("message.starving.picnic_casket.locked", "需要先完成「失去亲人的女孩」进度才能打开野餐盒");
        // 属性名
        add("attribute.name.starving.sanity", "理智值");
        // Config
        add("config.starving.deerclopsInvasion", "巨鹿入侵");
        // Each option has a title key config.starving.<option> and a description key with a
        // .comment suffix, so renaming an option means changing both keys.
        add("config.starving.deerclopsInvasion.comment", "是否允许独眼巨鹿在深夜 00:00 袭击玩家");
        add("config.starving.lowSanVisualEffects", "低理智视觉效果");
        add("config.starving.lowSanVisualEffects.comment", "是否启用低理智视觉效果（饱和度变化）");
        // 生物群系
        add("biome.starving.killer_bee_plains", "杀人蜂平原");
        // 温蒂的墓碑
        add(ModBlocks.WENDYS_HEADSTONE.get(), "温蒂的墓碑");
        // 阿比盖尔之花
        add(ModItems.ABIGAILS_FLOWER.get(), "阿比盖尔之花");

        // 进度
        add("advancement.starving.root.title", "饿了");
        add("advancement.starving.root.description", "活下去，一起！");
        // This title is quoted inside the picnic casket lock message above, so renaming the
        // advancement should keep both strings in step.
        add("advancement.starving.girl_who_lost_her_loved_ones.title", "失去亲人的女孩");
        add("advancement.starving.girl_who_lost_her_loved_ones.description", "阿比盖尔不在那朵花里，温蒂也不在墓碑下面");

        // 声音子标题（subtitles）
        add("starving.sound.deerclops_distant_voice", "远处传来低沉的咆哮");
        // Subtitle keys are plain strings with no registry lookup; a mismatch with the sound
        // definitions leaves the raw key on screen instead of failing generation.
        add("starving.sound.deerclops_idle", "独眼巨鹿低声沉吟");
        add("starving.sound.deerclops_death", "独眼巨鹿发出一声垂死的长啸");
        add("starving.sound.deerclops_attack", "独眼巨鹿发出攻击性的咆哮");
        add("starving.sound.deerclops_hurt", "独眼巨鹿痛得低吼");
        add("starving.sound.deerclops_footstep", "沉重的脚步声");
        add("starving.sound.living_log_1", "活木噼啪作响");
        add("starving.sound.living_log_burn", "活木燃烧");
        add("starving.sound.pipspook_giggling", "小惊吓咯咯笑");
    }
}
