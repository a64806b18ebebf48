// Stand-in for Minecraft
package net.minecraft.core;

import java.util.Arrays;
import java.util.stream.Stream;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final int stepX;
    private final int stepY;
    private final int stepZ;
    private final int data2d;

    Direction(int stepX, int stepY, int stepZ, int data2d) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.data2d = data2d;
    }

    public static Direction from2DDataValue(int value) {
        // Negative values wrap with floorMod in this stub, so -1 gives EAST. Minecraft takes the
        // absolute value of value % 4, so -1 gives WEST there.
        int v = Math.floorMod(value, 4);
        return Arrays.stream(values()).filter(d -> d.data2d == v).findFirst().orElseThrow();
    }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    public enum Plane {
        HORIZONTAL;

        public Stream<Direction> stream() {
            return Stream.of(NORTH, EAST, SOUTH, WEST);
        }
    }
}
