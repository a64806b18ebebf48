// Stand-in for Minecraft
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    private double wantedX;
    private double wantedZ;
    private boolean looking;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Entity entity, float yMax, float xMax) {
        setLookAt(entity.getX(), entity.getEyeY(), entity.getZ());
    }

    public void setLookAt(double x, double y, double z) {
        wantedX = x;
        wantedZ = z;
        looking = true;
    }

    public void tick() {
        if (!looking) return;
        looking = false;
        // The head yaw jumps straight to the target and no pitch is set, while Minecraft turns the
        // head by a capped step per tick; yMax and xMax are ignored.
        mob.yHeadRot = (float) (Mth.atan2(wantedZ - mob.getZ(), wantedX - mob.getX()) * 180.0 / Math.PI) - 90.0F;
    }
}
