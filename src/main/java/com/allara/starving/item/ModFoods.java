/*
 * Food settings for the eyeball: 10 hunger, with saturation 10 × 0.5 × 2 = 10.
 */
package com.allara.starving.item;

import net.minecraft.world.food.FoodProperties;

public class ModFoods {

    public static final FoodProperties DEERCLOPS_EYEBALL = new FoodProperties.Builder()
            .nutrition(10).saturationModifier(0.5F)
            .build();
}
