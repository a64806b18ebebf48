// Stand-in for Minecraft
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.PathfindingContext;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    protected NodeEvaluator nodeEvaluator;
    private final PathFinder pathFinder;
    private Vec3 target;
    private BlockPos targetPos;
    private double speedModifier;
    private int accuracy;
    private boolean canFloat;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
        // Minecraft derives the node limit from the follow range; this stub fixes it at 256.
        this.pathFinder = createPathFinder(256);
        this.nodeEvaluator = pathFinder.getNodeEvaluator();
    }

    protected abstract PathFinder createPathFinder(int maxVisitedNodes);

    protected boolean hasValidPathType(PathType type) {
        return mob.getPathfindingMalus(type) >= 0 && (canFloat || type != PathType.WATER);
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        return moveTo(x, y, z, 1, speed);
    }

    /**
     * No path is searched: Minecraft runs the path finder and returns false when none is found,
     * while this stub only tests the block one step toward the goal and then steers in a straight
     * line.
     */
    public boolean moveTo(double x, double y, double z, int accuracy, double speed) {
        Vec3 wanted = new Vec3(x, y, z);
        if (!hasValidPathType(nextStep(wanted))) {
            stop();
            return false;
        }
        target = wanted;
        targetPos = BlockPos.containing(x, y, z);
        this.accuracy = accuracy;
        this.speedModifier = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), 1, speed);
    }

    private PathType nextStep(Vec3 wanted) {
        Vec3 direction = wanted.subtract(mob.position());
        double length = Math.sqrt(direction.horizontalDistanceSqr());
        if (length < 1.0E-4) return PathType.OPEN;
        double reach = mob.getBbWidth() / 2 + 0.6;
        PathfindingContext context = new PathfindingContext(level, mob);
        BlockPos pos = BlockPos.containing(mob.getX() + direction.x / length * reach, mob.getY() + 0.5, mob.getZ() + direction.z / length * reach);
        PathType type = nodeEvaluator.getPathType(context, pos.getX(), pos.getY(), pos.getZ());
        while (type == PathType.BLOCKED && pos.getY() + top(pos) - mob.getY() <= mob.maxUpStep()) {
            pos = pos.above();
            type = nodeEvaluator.getPathType(context, pos.getX(), pos.getY(), pos.getZ());
        }
        return type;
    }

    private double top(BlockPos pos) {
        return level.getBlockState(pos).getCollisionShape(level, pos).toAabbs().stream().mapToDouble(box -> box.maxY).max().orElse(0);
    }

    public void tick() {
        if (target == null) return;
        if (mob.position().subtract(target).horizontalDistance() <= Math.max(accuracy, 0.5)
                || !hasValidPathType(nextStep(target))) {
            stop();
            return;
        }
        mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speedModifier);
    }

    public void stop() {
        target = null;
    }

    public boolean isDone() {
        return target == null;
    }

    public boolean isInProgress() {
        return target != null;
    }

    public BlockPos getTargetPos() {
        return target == null ? null : targetPos;
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }
}
