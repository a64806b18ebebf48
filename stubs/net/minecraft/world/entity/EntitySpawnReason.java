// Stand-in for Minecraft
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, EVENT, SPAWN_ITEM_USE, LOAD, COMMAND, STRUCTURE
}
