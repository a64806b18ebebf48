// Stand-in for Minecraft
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.Identifier;

public final class LootContextParamSets {
    public static final Identifier BLOCK = Identifier.withDefaultNamespace("block");

    private LootContextParamSets() {
    }
}
