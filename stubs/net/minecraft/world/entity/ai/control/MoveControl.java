// Stand-in for Minecraft
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected boolean hasWanted;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        hasWanted = true;
    }

    public boolean hasWanted() {
        return hasWanted;
    }

    public void tick() {
        if (!hasWanted) return;
        hasWanted = false;
        Vec3 direction = new Vec3(wantedX - mob.getX(), wantedY - mob.getY(), wantedZ - mob.getZ());
        double speed = speedModifier * mob.getAttributeValue(speedAttribute());
        double horizontal = direction.horizontalDistance();
        if (horizontal > 1.0E-4) {
            float yaw = (float) (Mth.atan2(direction.z, direction.x) * 180.0 / Math.PI) - 90.0F;
            mob.setYRot(mob.getYRot() + Mth.clamp(Mth.wrapDegrees(yaw - mob.getYRot()), -90.0F, 90.0F));
            mob.yBodyRot = mob.getYRot();
            double step = Math.min(speed, horizontal);
            // This stub writes the velocity straight into delta movement; Minecraft's MoveControl
            // instead sets the mob's speed and forward input for travel to apply, and also handles
            // strafing and jumping.
            mob.setDeltaMovement(direction.x / horizontal * step, verticalMotion(direction, speed), direction.z / horizontal * step);
        } else {
            mob.setDeltaMovement(0, verticalMotion(direction, speed), 0);
        }
    }

    protected net.minecraft.core.Holder<net.minecraft.world.entity.ai.attributes.Attribute> speedAttribute() {
        return Attributes.MOVEMENT_SPEED;
    }

    protected double verticalMotion(Vec3 direction, double speed) {
        return mob.getDeltaMovement().y;
    }
}
