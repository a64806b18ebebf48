// Stand-in for Minecraft
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.FuelValues;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    /**
     * Only the item id and the count pass through this codec, and a missing count reads as 1.
     * Minecraft's codec also carries the component patch and rejects counts outside its allowed
     * range.
     */
    public static final Codec<ItemStack> CODEC = Codec.of(stack -> {
        JsonObject json = new JsonObject();
        json.addProperty("id", stack.getItem().getId().toString());
        json.addProperty("count", stack.getCount());
        return json;
    }, json -> {
        JsonObject o = json.getAsJsonObject();
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(o.get("id").getAsString()));
        if (item == null) throw new IllegalArgumentException("Unknown item " + o.get("id"));
        return new ItemStack(item, o.has("count") ? o.get("count").getAsInt() : 1);
    });
    /**
     * Only the count and the item id are written, so components such as damage are lost in
     * transit. Minecraft also sends the component patch.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> {
                buf.writeVarInt(stack.getCount());
                if (!stack.isEmpty()) buf.writeUtf(stack.getItem().getId().toString());
            },
            buf -> {
                int count = buf.readVarInt();
                return count <= 0 ? EMPTY : new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(buf.readUtf())), count);
            });

    private final Item item;
    private final Map<DataComponentType<?>, Optional<?>> patch = new HashMap<>();
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public void consume(int amount, LivingEntity entity) {
        if (!(entity instanceof Player player) || !player.getAbilities().instabuild) shrink(amount);
    }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, count));
        shrink(part.getCount());
        return part;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return BuiltInRegistries.ITEM.wrapAsHolder(getItem()).is(tag);
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        Optional<?> patched = patch.get(type);
        if (patched != null) return (T) patched.orElse(null);
        return isEmpty() ? null : item.components().get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    public boolean hasNonDefault(DataComponentType<?> type) {
        Optional<?> patched = patch.get(type);
        return patched != null && patched.isPresent();
    }

    public <T> T set(DataComponentType<T> type, T value) {
        T old = get(type);
        if (!isEmpty() && Objects.equals(item.components().get(type), value)) {
            patch.remove(type);
        } else {
            patch.put(type, Optional.ofNullable(value));
        }
        return old;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        if (!isEmpty() && item.components().has(type)) {
            patch.put(type, Optional.empty());
        } else {
            patch.remove(type);
        }
        return old;
    }

    public int getDamageValue() {
        return getOrDefault(DataComponents.DAMAGE, 0);
    }

    /**
     * Damage is added in full, and a broken stack only shrinks by one. Minecraft also checks the
     * unbreakable component, lets enchantments reduce the damage and plays the break effects.
     */
    public void hurtAndBreak(int amount, LivingEntity owner, EquipmentSlot slot) {
        Integer max = get(DataComponents.MAX_DAMAGE);
        if (max == null || owner instanceof Player player && player.getAbilities().instabuild) return;
        set(DataComponents.DAMAGE, getDamageValue() + amount);
        if (getDamageValue() >= max) shrink(1);
    }

    public void postHurtEnemy(LivingEntity enemy, LivingEntity attacker) {
        getItem().postHurtEnemy(this, enemy, attacker);
        Weapon weapon = get(DataComponents.WEAPON);
        if (weapon != null) hurtAndBreak(weapon.itemDamagePerAttack(), attacker, EquipmentSlot.MAINHAND);
    }

    public int getBurnTime(RecipeType<?> recipeType, FuelValues fuelValues) {
        return isEmpty() ? 0 : item.getBurnTime(this, recipeType, fuelValues);
    }

    /**
     * Only the name and the item's own hover text appear, using the default display. Minecraft
     * adds lines for components such as enchantments, attributes and durability.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(Component.translatable(getItem().getDescriptionId())));
        getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, newCount);
        copy.patch.putAll(patch);
        return copy;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && a.patch.equals(b.patch);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
