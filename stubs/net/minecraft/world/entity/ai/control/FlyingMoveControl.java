// Stand-in for Minecraft
package net.minecraft.world.entity.ai.control;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    /**
     * maxTurn and hoversInPlace are stored but never read in this stub, while Minecraft uses them
     * for pitch turning and idle hovering.
     */
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    protected Holder<Attribute> speedAttribute() {
        return mob.getAttributes().hasAttribute(Attributes.FLYING_SPEED) ? Attributes.FLYING_SPEED : Attributes.MOVEMENT_SPEED;
    }

    @Override
    protected double verticalMotion(Vec3 direction, double speed) {
        return Math.max(-speed, Math.min(speed, direction.y));
    }
}
