// Stand-in for Minecraft
package net.minecraft.world.entity;

public final class SpawnPlacementTypes {
    /**
     * Only the block at pos must have no collision and the one below any collision; the entity
     * type and the space above are ignored, unlike Minecraft's ground check.
     */
    public static final SpawnPlacementType ON_GROUND = (level, pos, type) ->
            level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()
                    && !level.getBlockState(pos.below()).getCollisionShape(level, pos.below()).isEmpty();

    private SpawnPlacementTypes() {
    }
}
