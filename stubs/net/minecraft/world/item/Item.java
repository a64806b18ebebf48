// Stand-in for Minecraft
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.FuelValues;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final DataComponentMap components;
    private final ResourceKey<Item> id;
    private final String descriptionId;

    public Item(Properties properties) {
        this.components = new DataComponentMap(Map.copyOf(properties.components));
        this.id = properties.id;
        this.descriptionId = properties.descriptionPrefix + "." + id.identifier().getNamespace() + "." + id.identifier().getPath();
    }

    public DataComponentMap components() {
        return components;
    }

    public Identifier getId() {
        return id.identifier();
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only equipping is handled here; Minecraft's item use also starts eating for consumable
        // items and skips equipment that is not swappable.
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        if (equippable == null) return InteractionResult.PASS;
        player.setItemInHand(hand, player.getItemBySlot(equippable.slot()));
        player.setItemSlot(equippable.slot(), stack);
        level.playSound(null, player.getX(), player.getY(), player.getZ(), equippable.equipSound().value(), player.getSoundSource(), 1.0F, 1.0F);
        return InteractionResult.SUCCESS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip,
                                TooltipFlag flag) {
    }

    public boolean canFitInsideContainerItems() {
        return true;
    }

    public int getBurnTime(ItemStack stack, RecipeType<?> recipeType, FuelValues fuelValues) {
        return fuelValues.burnDuration(this);
    }

    @Override
    public String toString() {
        return id.identifier().toString();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private ResourceKey<Item> id;
        private String descriptionPrefix = "item";

        public Properties() {
            // Only stack size and rarity are preset here; Minecraft's common defaults also include
            // empty lore, enchantments and a repair cost.
            components.put(DataComponents.MAX_STACK_SIZE, 64);
            components.put(DataComponents.RARITY, Rarity.COMMON);
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            descriptionPrefix = "block";
            return this;
        }

        public Properties stacksTo(int size) {
            return component(DataComponents.MAX_STACK_SIZE, size);
        }

        public Properties durability(int durability) {
            return component(DataComponents.MAX_DAMAGE, durability).component(DataComponents.DAMAGE, 0).stacksTo(1);
        }

        public Properties rarity(Rarity rarity) {
            return component(DataComponents.RARITY, rarity);
        }

        public Properties food(FoodProperties food) {
            // Unlike Minecraft, no consumable component is added alongside, so such items cannot
            // be eaten through use here.
            return component(DataComponents.FOOD, food);
        }

        public Properties repairable(TagKey<Item> items) {
            return component(DataComponents.REPAIRABLE, items);
        }

        public Properties attributes(ItemAttributeModifiers modifiers) {
            return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers);
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            // The attack speed argument is ignored and no tool or enchantable component is set,
            // unlike Minecraft's sword properties.
            return durability(material.durability()).repairable(material.repairItems()).component(DataComponents.WEAPON, new Weapon(1, 0.0F))
                    .attributes(new ItemAttributeModifiers(java.util.List.of(new ItemAttributeModifiers.Entry(
                            net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE, attackDamage + material.attackDamageBonus()))));
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            // No armor, toughness or knockback resistance attributes are added, nor
            // enchantability, unlike Minecraft.
            return durability(type.getDurability(material.durability())).repairable(material.repairIngredient())
                    .component(DataComponents.EQUIPPABLE, Equippable.builder(type.getSlot()).setEquipSound(material.equipSound())
                            .setAsset(material.assetId()).build());
        }

        public Properties spawnEgg(EntityType<?> type) {
            return component(DataComponents.ENTITY_DATA, TypedEntityData.of(type, new CompoundTag()));
        }
    }
}
