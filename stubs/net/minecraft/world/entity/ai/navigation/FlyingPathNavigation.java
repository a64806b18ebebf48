// Stand-in for Minecraft
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.FlyNodeEvaluator;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.PathType;

public class FlyingPathNavigation extends PathNavigation {
    private boolean canOpenDoors;

    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder createPathFinder(int maxVisitedNodes) {
        nodeEvaluator = new FlyNodeEvaluator();
        return new PathFinder(nodeEvaluator, maxVisitedNodes);
    }

    @Override
    protected boolean hasValidPathType(PathType type) {
        return type == PathType.OPEN || super.hasValidPathType(type);
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        // The flag is only stored here; Minecraft forwards it to the node evaluator, which changes
        // paths through doors.
        this.canOpenDoors = canOpenDoors;
    }
}
