/*
 * An item whose furnace burn time is fixed in its constructor and reported unchanged for every
 * recipe type.
 */
package com.allara.starving.item.custom;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.FuelValues;

import org.jetbrains.annotations.Nullable;

/**
 * An item that burns in furnaces for a fixed number of ticks.
 */
public class ModFuelItem extends Item {
    /**
     * Burn time in ticks; a plain furnace takes 200 ticks to smelt one item.
     */
    private final int burnTime;

    public ModFuelItem(Properties properties, int burnTime) {
        super(properties);
        this.burnTime = burnTime;
    }

    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType, FuelValues fuelValues) {
        // The same value comes back for smelting, blasting and smoking alike, and the fuelValues
        // table is not consulted.
        return this.burnTime;
    }
}
