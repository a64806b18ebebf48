/*
 * Declares every mod item through one deferred item register in the starving namespace. Most
 * entries pass a factory that receives item properties and configures them: stack size, potion
 * component, sword or armor stats taken from the material classes. The shared registerShot helper
 * produces the potion shots. Static fields initialize top to bottom, so ITEMS must remain the
 * first field. register must be called with the mod event bus so the factories run during item
 * registration.
 */
package com.allara.starving.item;

import com.allara.starving.Starving;
import com.allara.starving.entity.ModEntities;
import com.allara.starving.item.custom.BoosterShotItem;
import com.allara.starving.item.custom.GlassCutterItem;
import com.allara.starving.item.custom.ModFuelItem;
import com.allara.starving.item.custom.PicnicCasketItem;
import com.allara.starving.item.custom.PotionShotItem;
import com.allara.starving.item.custom.SanityArmorItem;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    /**
     * Every item field below calls into this register while the class initializes. Moving this
     * declaration lower would make those calls see null.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("starving");

    /**
     * Simple items get default properties only, with no custom class or components.
     */
    public static final DeferredItem<Item> NIGHTMARE_FUEL = ITEMS.registerSimpleItem("nightmare_fuel");
    public static final DeferredItem<Item> NIGHTMARE_INGOT = ITEMS.registerSimpleItem("nightmare_ingot");
    /**
     * This is a plain Item made into a sword from the tool material, with attack damage bonus 3
     * and attack speed modifier -2.4.
     */
    public static final DeferredItem<Item> DARK_SWORD = ITEMS.registerItem("dark_sword", p -> new Item(
                    p.sword(ModToolsMaterials.NIGHTMARE_INGOT, 3f, -2.4f)));

    public static final DeferredItem<Item> BLUE_GEM = ITEMS.registerSimpleItem("blue_gem");
    /**
     * ModFuelItem receives the value 300 as its only extra constructor argument.
     */
    public static final DeferredItem<Item> LIVING_LOG = ITEMS.registerItem("living_log",
            p -> new ModFuelItem(p, 300));
    public static final DeferredItem<Item> STINGER = ITEMS.registerSimpleItem("stinger");
    /**
     * This overload takes a properties supplier instead of a factory: rare rarity, plus the food
     * component defined in ModFoods.
     */
    public static final DeferredItem<Item> DEERCLOPS_EYEBALL = ITEMS.registerSimpleItem("deerclops_eyeball",
            () -> new Item.Properties().rarity(Rarity.RARE).food(ModFoods.DEERCLOPS_EYEBALL));

    /**
     * The constructor reference is used as the factory, so the casket gets unmodified properties.
     */
    public static final DeferredItem<Item> PICNIC_CASKET = ITEMS.registerItem(
            "picnic_casket", PicnicCasketItem::new);

    /**
     * Stacks are capped at 16, and the item carries the mod's own absorption potion. That potion
     * is a registry holder, so its value is looked up through the holder rather than stored
     * directly.
     */
    public static final DeferredItem<Item> BOOSTER_SHOT = ITEMS.registerItem("booster_shot",
            p -> new BoosterShotItem(p.stacksTo(16).component(DataComponents.POTION_CONTENTS,
                    new PotionContents(ModPotions.ABSORPTION))));

    /**
     * Builds a PotionShotItem capped at 16 per stack, with the given potion holder stored in
     * POTION_CONTENTS. The name becomes the registry path, so two calls with the same name would
     * clash at registration.
     */
    private static DeferredItem<Item> registerShot(String name, Holder<Potion> potion) {
        return ITEMS.registerItem(name,
                p -> new PotionShotItem(p.stacksTo(16)
                        .component(DataComponents.POTION_CONTENTS, new PotionContents(potion))));
    }

    /**
     * Each shot pairs with the vanilla potion of the same variant: long variants last longer and
     * strong variants have a higher level. Some potions have no long or strong form, so some
     * groups are shorter.
     */
    public static final DeferredItem<Item> NIGHT_VISION_SHOT = registerShot("night_vision_shot", Potions.NIGHT_VISION);
    public static final DeferredItem<Item> LONG_NIGHT_VISION_SHOT = registerShot("long_night_vision_shot", Potions.LONG_NIGHT_VISION);

    public static final DeferredItem<Item> INVISIBILITY_SHOT = registerShot("invisibility_shot", Potions.INVISIBILITY);
    public static final DeferredItem<Item> LONG_INVISIBILITY_SHOT = registerShot("long_invisibility_shot", Potions.LONG_INVISIBILITY);

    public static final DeferredItem<Item> LEAPING_SHOT = registerShot("leaping_shot", Potions.LEAPING);
    public static final DeferredItem<Item> LONG_LEAPING_SHOT = registerShot("long_leaping_shot", Potions.LONG_LEAPING);
    public static final DeferredItem<Item> STRONG_LEAPING_SHOT = registerShot("strong_leaping_shot", Potions.STRONG_LEAPING);

    public static final DeferredItem<Item> FIRE_RESISTANCE_SHOT = registerShot("fire_resistance_shot", Potions.FIRE_RESISTANCE);
    public static final DeferredItem<Item> LONG_FIRE_RESISTANCE_SHOT = registerShot("long_fire_resistance_shot", Potions.LONG_FIRE_RESISTANCE);

    public static final DeferredItem<Item> SWIFTNESS_SHOT = registerShot("swiftness_shot", Potions.SWIFTNESS);
    public static final DeferredItem<Item> LONG_SWIFTNESS_SHOT = registerShot("long_swiftness_shot", Potions.LONG_SWIFTNESS);
    public static final DeferredItem<Item> STRONG_SWIFTNESS_SHOT = registerShot("strong_swiftness_shot", Potions.STRONG_SWIFTNESS);

    public static final DeferredItem<Item> SLOWNESS_SHOT = registerShot("slowness_shot", Potions.SLOWNESS);
    public static final DeferredItem<Item> LONG_SLOWNESS_SHOT = registerShot("long_slowness_shot", Potions.LONG_SLOWNESS);
    public static final DeferredItem<Item> STRONG_SLOWNESS_SHOT = registerShot("strong_slowness_shot", Potions.STRONG_SLOWNESS);

    public static final DeferredItem<Item> TURTLE_MASTER_SHOT = registerShot("turtle_master_shot", Potions.TURTLE_MASTER);
    public static final DeferredItem<Item> LONG_TURTLE_MASTER_SHOT = registerShot("long_turtle_master_shot", Potions.LONG_TURTLE_MASTER);
    public static final DeferredItem<Item> STRONG_TURTLE_MASTER_SHOT = registerShot("strong_turtle_master_shot", Potions.STRONG_TURTLE_MASTER);

    public static final DeferredItem<Item> WATER_BREATHING_SHOT = registerShot("water_breathing_shot", Potions.WATER_BREATHING);
    public static final DeferredItem<Item> LONG_WATER_BREATHING_SHOT = registerShot("long_water_breathing_shot", Potions.LONG_WATER_BREATHING);

    public static final DeferredItem<Item> HEALING_SHOT = registerShot("healing_shot", Potions.HEALING);
    public static final DeferredItem<Item> STRONG_HEALING_SHOT = registerShot("strong_healing_shot", Potions.STRONG_HEALING);

    public static final DeferredItem<Item> HARMING_SHOT = registerShot("harming_shot", Potions.HARMING);
    public static final DeferredItem<Item> STRONG_HARMING_SHOT = registerShot("strong_harming_shot", Potions.STRONG_HARMING);

    public static final DeferredItem<Item> POISON_SHOT = registerShot("poison_shot", Potions.POISON);
    public static final DeferredItem<Item> LONG_POISON_SHOT = registerShot("long_poison_shot", Potions.LONG_POISON);
    public static final DeferredItem<Item> STRONG_POISON_SHOT = registerShot("strong_poison_shot", Potions.STRONG_POISON);

    public static final DeferredItem<Item> REGENERATION_SHOT = registerShot("regeneration_shot", Potions.REGENERATION);
    public static final DeferredItem<Item> LONG_REGENERATION_SHOT = registerShot("long_regeneration_shot", Potions.LONG_REGENERATION);
    public static final DeferredItem<Item> STRONG_REGENERATION_SHOT = registerShot("strong_regeneration_shot", Potions.STRONG_REGENERATION);

    public static final DeferredItem<Item> STRENGTH_SHOT = registerShot("strength_shot", Potions.STRENGTH);
    public static final DeferredItem<Item> LONG_STRENGTH_SHOT = registerShot("long_strength_shot", Potions.LONG_STRENGTH);
    public static final DeferredItem<Item> STRONG_STRENGTH_SHOT = registerShot("strong_strength_shot", Potions.STRONG_STRENGTH);

    public static final DeferredItem<Item> WEAKNESS_SHOT = registerShot("weakness_shot", Potions.WEAKNESS);
    public static final DeferredItem<Item> LONG_WEAKNESS_SHOT = registerShot("long_weakness_shot", Potions.LONG_WEAKNESS);

    public static final DeferredItem<Item> LUCK_SHOT = registerShot("luck_shot", Potions.LUCK);

    public static final DeferredItem<Item> SLOW_FALLING_SHOT = registerShot("slow_falling_shot", Potions.SLOW_FALLING);
    public static final DeferredItem<Item> LONG_SLOW_FALLING_SHOT = registerShot("long_slow_falling_shot", Potions.LONG_SLOW_FALLING);

    /**
     * These four wrap vanilla potions that have only a base form.
     */
    public static final DeferredItem<Item> WIND_CHARGED_SHOT = registerShot("wind_charged_shot", Potions.WIND_CHARGED);
    public static final DeferredItem<Item> WEAVING_SHOT = registerShot("weaving_shot", Potions.WEAVING);
    public static final DeferredItem<Item> OOZING_SHOT = registerShot("oozing_shot", Potions.OOZING);
    public static final DeferredItem<Item> INFESTED_SHOT = registerShot("infested_shot", Potions.INFESTED);

    public static final DeferredItem<Item> MOON_SHARD = ITEMS.registerSimpleItem("moon_shard");
    public static final DeferredItem<Item> MOON_ROCK = ITEMS.registerSimpleItem("moon_rock");
    /**
     * Same damage and speed modifiers as the dark sword, but using the moon shard tool material
     * and the GlassCutterItem class.
     */
    public static final DeferredItem<Item> GLASS_CUTTER = ITEMS.registerItem("glass_cutter", p ->
            new GlassCutterItem(p.sword(ModToolsMaterials.MOON_SHARD, 3f, -2.4f)));

    /**
     * humanoidArmor takes durability, defense and equipment data from the material for the helmet
     * slot, and attributes then sets the modifier list from the same material and type.
     * SanityArmorItem gets -0.003 and the head slot.
     */
    public static final DeferredItem<Item> NIGHT_HELMET = ITEMS.registerItem("night_helmet",
            p->new SanityArmorItem(p.humanoidArmor(ModArmorMaterials.NIGHTMARE_INGOT,
                    ArmorType.HELMET).attributes(ModArmorMaterials.NIGHTMARE_INGOT
                    .createAttributes(ArmorType.HELMET)),-0.003, EquipmentSlot.HEAD));
    /**
     * Same pattern as the helmet, for the chest slot, with the same -0.003 value.
     */
    public static final DeferredItem<Item>NIGHT_CHESTPLATE =ITEMS.registerItem("night_chestplate",
            p->new SanityArmorItem(p.humanoidArmor(ModArmorMaterials.NIGHTMARE_INGOT,
                    ArmorType.CHESTPLATE).attributes(ModArmorMaterials.NIGHTMARE_INGOT
                    .createAttributes(ArmorType.CHESTPLATE)),-0.003, EquipmentSlot.CHEST));
    /**
     * Same pattern, for the leg slot.
     */
    public static final DeferredItem<Item>NIGHT_LEGGINGS =ITEMS.registerItem("night_leggings",
            p->new SanityArmorItem(p.humanoidArmor(ModArmorMaterials.NIGHTMARE_INGOT,
                    ArmorType.LEGGINGS).attributes(ModArmorMaterials.NIGHTMARE_INGOT
                    .createAttributes(ArmorType.LEGGINGS)),-0.003, EquipmentSlot.LEGS));
    /**
     * Same pattern, for the foot slot.
     */
    public static final DeferredItem<Item>NIGHT_BOOTS =ITEMS.registerItem("night_boots",
            p->new SanityArmorItem(p.humanoidArmor(ModArmorMaterials.NIGHTMARE_INGOT,
                    ArmorType.BOOTS).attributes(ModArmorMaterials.NIGHTMARE_INGOT
                    .createAttributes(ArmorType.BOOTS)),-0.003, EquipmentSlot.FEET));

    /**
     * Built by hand instead of through humanoidArmor: durability is the garland base of 1 scaled
     * by the helmet's per-type factor, and a head-slot equippable carries the material's sound and
     * asset. No attributes are set, so the material's zero defense map is never used.
     * SanityArmorItem gets a positive 0.002, unlike the night armor.
     */
    public static final DeferredItem<Item> GARLAND =ITEMS.registerItem("garland", p ->
            new SanityArmorItem(p.durability(ArmorType.HELMET
                            .getDurability(ModArmorMaterials.GARLAND.durability()))
                            .component(DataComponents.EQUIPPABLE, Equippable
                            .builder(EquipmentSlot.HEAD)
                            .setEquipSound(ModArmorMaterials.GARLAND.equipSound())
                            .setAsset(ModArmorMaterials.GARLAND.assetId()).build())
                            .repairable(ModArmorMaterials.GARLAND.repairIngredient()),
                    0.002,EquipmentSlot.HEAD));


    /**
     * The entity type is fetched inside the factory, so it is resolved when the item is
     * constructed rather than when this class loads.
     */
    public static final DeferredItem<SpawnEggItem> KILLER_BEE_SPAWN_EGG = ITEMS.registerItem("killer_bee_spawn_egg",
            p -> new SpawnEggItem(p.spawnEgg(ModEntities.KILLER_BEE.get())));

    public static final DeferredItem<Item> ABIGAILS_FLOWER = ITEMS.registerSimpleItem("abigails_flower");

    /**
     * This must be called once with the mod event bus before registration runs; otherwise none of
     * the factories above are ever invoked.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);

        Starving.LOGGER.info("Registering Mod Items For starving");
    }
}
