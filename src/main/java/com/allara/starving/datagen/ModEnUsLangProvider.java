/*
 * Fills the en_us language file with display names for the mod's items, blocks and entities, and
 * with raw keys for the structure, tooltip text, creative tab, key binding, message, attribute,
 * config options, biome, advancements and sound subtitles. Entries given as a registered object
 * take their key from its registry id, so renaming the object moves its key with no edit here,
 * while string keys must match exactly the code or data that reads them.
 */
package com.allara.starving.datagen;

import com.allara.starving.block.ModBlocks;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

/**
 * Generates the English language file for the "starving" namespace. It carries the same keys as
 * ModZhCnLangProvider; a key added to one should be added to the other.
 */
public class ModEnUsLangProvider extends LanguageProvider {
    public ModEnUsLangProvider(PackOutput output) {
        // en_us is also the fallback locale, so these texts show wherever a translation is missing.
        super(output, "starving", "en_us");
    }

    /**
     * Each key may be added only once; LanguageProvider rejects a duplicate key, so adding the
     * same object twice makes data generation fail.
     */
    @Override
    protected void addTranslations() {
        // Item entries resolve to keys of the form item.starving.<id>, read from the registered
        // item.
        add(ModItems.NIGHTMARE_FUEL.get(), "Nightmare Fuel");
        add(ModItems.NIGHTMARE_INGOT.get(), "Nightmare Ingot");
        add(ModItems.DARK_SWORD.get(), "Dark Sword");
        add(ModItems.NIGHT_HELMET.get(), "Night Helmet");
        add(ModItems.NIGHT_CHESTPLATE.get(), "Night Chestplate");
        add(ModItems.NIGHT_LEGGINGS.get(), "Night Leggings");
        add(ModItems.NIGHT_BOOTS.get(), "Night Boots");
        // Block entries resolve to block.starving.<id>, and the block's item shows this same name.
        add(ModBlocks.NIGHT_BLOCK.get(), "Night Block");
        // Entity types resolve to entity.starving.<id>, the name used for the mob wherever the
        // game names it.
        add(ModEntities.CRAWLING_HORROR.get(), "Crawling Horror");
        // Each add maps one key to one fixed string; the only placeholder in this file is the %s
        // in the armor description.
        add(ModItems.BLUE_GEM.get(), "Blue Gem");
        add(ModItems.LIVING_LOG.get(), "Living Log");
        add(ModItems.STINGER.get(), "Stinger");
        add(ModItems.BOOSTER_SHOT.get(), "Booster Shot");
        add(ModItems.PICNIC_CASKET.get(), "Picnic Casket");
        add(ModItems.DEERCLOPS_EYEBALL.get(), "Deerclops Eyeball");
        // The structure key is written out in full, so it must match the structure's id exactly.
        add("structure.starving.deerclops", "Deerclops Lair");
        // 药水物品
        // As in Chinese, the long and strong variants share their base shot's name.
        add(ModItems.NIGHT_VISION_SHOT.get(), "Night Vision Shot");
        // Keys stay distinct per item and only the text repeats, so each variant still needs its
        // own line.
        add(ModItems.LONG_NIGHT_VISION_SHOT.get(), "Night Vision Shot");
        add(ModItems.INVISIBILITY_SHOT.get(), "Invisibility Shot");
        add(ModItems.LONG_INVISIBILITY_SHOT.get(), "Invisibility Shot");
        add(ModItems.LEAPING_SHOT.get(), "Leaping Shot");
        add(ModItems.LONG_LEAPING_SHOT.get(), "Leaping Shot");
        // Strong variants reuse the base name as well, e.g. all three leaping items read Leaping
        // Shot.
        add(ModItems.STRONG_LEAPING_SHOT.get(), "Leaping Shot");
        add(ModItems.FIRE_RESISTANCE_SHOT.get(), "Fire Resistance Shot");
        add(ModItems.LONG_FIRE_RESISTANCE_SHOT.get(), "Fire Resistance Shot");
        add(ModItems.SWIFTNESS_SHOT.get(), "Swiftness Shot");
        add(ModItems.LONG_SWIFTNESS_SHOT.get(), "Swiftness Shot");
        add(ModItems.STRONG_SWIFTNESS_SHOT.get(), "Swiftness Shot");
        add(ModItems.SLOWNESS_SHOT.get(), "Slowness Shot");
        add(ModItems.LONG_SLOWNESS_SHOT.get(), "Slowness Shot");
        add(ModItems.STRONG_SLOWNESS_SHOT.get(), "Slowness Shot");
        add(ModItems.TURTLE_MASTER_SHOT.get(), "Turtle Master Shot");
        add(ModItems.LONG_TURTLE_MASTER_SHOT.get(), "Turtle Master Shot");
        add(ModItems.STRONG_TURTLE_MASTER_SHOT.get(), "Turtle Master Shot");
        add(ModItems.WATER_BREATHING_SHOT.get(), "Water Breathing Shot");
        add(ModItems.LONG_WATER_BREATHING_SHOT.get(), "Water Breathing Shot");
        add(ModItems.HEALING_SHOT.get(), "Healing Shot");
        add(ModItems.STRONG_HEALING_SHOT.get(), "Healing Shot");
        add(ModItems.HARMING_SHOT.get(), "Harming Shot");
        add(ModItems.STRONG_HARMING_SHOT.get(), "Harming Shot");
        add(ModItems.POISON_SHOT.get(), "Poison Shot");
        add(ModItems.LONG_POISON_SHOT.get(), "Poison Shot");
        add(ModItems.STRONG_POISON_SHOT.get(), "Poison Shot");
        add(ModItems.REGENERATION_SHOT.get(), "Regeneration Shot");
        add(ModItems.LONG_REGENERATION_SHOT.get(), "Regeneration Shot");
        add(ModItems.STRONG_REGENERATION_SHOT.get(), "Regeneration Shot");
        add(ModItems.STRENGTH_SHOT.get(), "Strength Shot");
        add(ModItems.LONG_STRENGTH_SHOT.get(), "Strength Shot");
        add(ModItems.STRONG_STRENGTH_SHOT.get(), "Strength Shot");
        add(ModItems.WEAKNESS_SHOT.get(), "Weakness Shot");
        add(ModItems.LONG_WEAKNESS_SHOT.get(), "Weakness Shot");
        // Luck has only its base shot, with no long or strong line.
        add(ModItems.LUCK_SHOT.get(), "Luck Shot");
        add(ModItems.SLOW_FALLING_SHOT.get(), "Slow Falling Shot");
        add(ModItems.LONG_SLOW_FALLING_SHOT.get(), "Slow Falling Shot");
        // These last four shots each have a single variant.
        add(ModItems.WIND_CHARGED_SHOT.get(), "Wind Charged Shot");
        add(ModItems.WEAVING_SHOT.get(), "Weaving Shot");
        add(ModItems.OOZING_SHOT.get(), "Oozing Shot");
        add(ModItems.INFESTED_SHOT.get(), "Infested Shot");
        add(ModItems.MOON_ROCK.get(), "Moon Rock");
        add(ModItems.MOON_SHARD.get(), "Moon Shard");
        add(ModBlocks.MOON_ROCK_ORE.get(), "Moon Rock Ore");
        add(ModBlocks.MOON_DIAL.get(), "Moon Dial");
        add(ModBlocks.MOON_CHUNK.get(), "Moon Chunk");
        // Glass Cutter and Garland are items, so their keys begin with item.starving.
        add(ModItems.GLASS_CUTTER.get(), "Glass Cutter");
        add(ModItems.GARLAND.get(), "Garland");
        add(ModEntities.KILLER_BEE.get(), "Killer Bee");
        add(ModBlocks.KILLER_BEE_NEST.get(), "Killer Bee Nest");
        // The spawn egg is an item of its own, so it needs a name apart from the Killer Bee
        // entity's.
        add(ModItems.KILLER_BEE_SPAWN_EGG.get(), "Killer Bee Spawn Egg");
        add(ModEntities.PIPSPOOK.get(), "Pipspook");
        // The Deerclops entity name is separate from the Deerclops Lair structure name above.
        add(ModEntities.DEERCLOPS.get(), "Deerclops");

        // 物品描述
        // %s is filled with the signed sanity change, so the text reads "-0.06 Sanity per second".
        add("item.starving.sanity_armor.description", "%s Sanity per second");
        // 创造模式标签
        add("itemGroup.starving", "Starving");
        // 快捷键
        add("key.starving.open_picnic_casket", "Open Picnic Casket");
        // 提示消息
        add("message.starving.picnic_casket.locked",
                "Complete the \"The Girl Who Lost Her Loved Ones\" advancement to open the Picnic Casket");
        // 属性名
        add("attribute.name.starving.sanity", "Sanity");
        // Config
        add("config.starving.deerclopsInvasion", "Deerclops Invasion");
        // Each option has a name key and a matching .comment key holding its explanatory text.
        add("config.starving.deerclopsInvasion.comment", "Whether the Deerclops may attack players at midnight (00:00)");
        add("config.starving.lowSanVisualEffects", "Low Sanity Visual Effects");
        // Both config options follow the pattern config.starving.<option>, so a new option needs
        // two lines here.
        add("config.starving.lowSanVisualEffects.comment", "Whether to enable low sanity visual effects (saturation changes)");
        // 生物群系
        add("biome.starving.killer_bee_plains", "Killer Bee Plains");
        // 温蒂的墓碑
        add(ModBlocks.WENDYS_HEADSTONE.get(), "Wendy's Headstone");
        // 阿比盖尔之花
        add(ModItems.ABIGAILS_FLOWER.get(), "Abigail's Flower");

        // 进度
        add("advancement.starving.root.title", "Starving");
        // Advancement keys pair a .title with a .description, and the advancement data must use
        // these exact strings.
        add("advancement.starving.root.description", "Survive, together!");
        // The picnic casket locked message above quotes this title.
        add("advancement.starving.girl_who_lost_her_loved_ones.title", "The Girl Who Lost Her Loved Ones");
        // Only the title is quoted by the locked message; the description can change freely.
        add("advancement.starving.girl_who_lost_her_loved_ones.description",
                "Abigail is not in that flower, and Wendy is not beneath the headstone");

        // 声音子标题（subtitles）
        add("starving.sound.deerclops_distant_voice", "A low roar in the distance");
        // Subtitle keys are referenced by name from the sound definitions, so each must match the
        // subtitle entry given there.
        add("starving.sound.deerclops_idle", "Deerclops murmurs");
        add("starving.sound.deerclops_death", "Deerclops lets out a dying howl");
        add("starving.sound.deerclops_attack", "Deerclops roars aggressively");
        add("starving.sound.deerclops_hurt", "Deerclops growls in pain");
        // Unlike the other Deerclops lines, the footstep subtitle does not name the mob.
        add("starving.sound.deerclops_footstep", "Heavy footsteps");
        // The numbered living log sound has its own key, separate from the burn sound below.
        add("starving.sound.living_log_1", "Living Log crackles");
        add("starving.sound.living_log_burn", "Living Log burns");
        add("starving.sound.pipspook_giggling", "Pipspook giggles");
    }
}
