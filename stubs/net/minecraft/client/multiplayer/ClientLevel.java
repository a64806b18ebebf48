// Stand-in for Minecraft
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class ClientLevel extends Level {
    public Biome biome;

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }
}
