// Stand-in for Minecraft
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        // Clamped to 0–20 here; Minecraft stores any value.
        this.foodLevel = Math.max(0, Math.min(20, foodLevel));
    }
}
