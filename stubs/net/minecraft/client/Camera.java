// Stand-in for Minecraft
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private final Quaternionf rotation = new Quaternionf();
    private Vec3 position = Vec3.ZERO;
    public FogType fluidInCamera = FogType.NONE;

    /**
     * partialTick is ignored, so the position is the entity's current eye position. Minecraft
     * interpolates between the previous and current tick.
     */
    public void setup(Entity entity, float partialTick) {
        position = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
        rotation.rotationYXZ(Mth.PI - entity.getYRot() * Mth.PI / 180.0F, -entity.getXRot() * Mth.PI / 180.0F, 0.0F);
    }

    public Vec3 position() {
        return position;
    }

    public Quaternionf rotation() {
        return rotation;
    }

    public FogType getFluidInCamera() {
        return fluidInCamera;
    }
}
