// Stand-in for Minecraft
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public abstract class Goal {
    private EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return canUse();
    }

    public boolean isInterruptable() {
        return true;
    }

    public void start() {
    }

    public void stop() {
    }

    public boolean requiresUpdateEveryTick() {
        return false;
    }

    public void tick() {
    }

    public void setFlags(EnumSet<Flag> flags) {
        this.flags = EnumSet.copyOf(flags);
    }

    public EnumSet<Flag> getFlags() {
        return flags;
    }

    protected int adjustedTickDelay(int ticks) {
        // Integer division rounds down here, so 3 gives 1, whereas Minecraft rounds up, so 3 gives
        // 2.
        return requiresUpdateEveryTick() ? ticks : ticks / 2;
    }

    protected static ServerLevel getServerLevel(Entity entity) {
        return entity.level() instanceof ServerLevel level ? level : null;
    }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }
}
