// Stand-in for Minecraft
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;

public class BoundingBox {
    /**
     * Arrays shorter than six throw here instead of giving a DataResult error as in Minecraft.
     */
    public static final Codec<BoundingBox> CODEC = Codec.INT_STREAM.xmap(s -> {
        int[] a = s.toArray();
        return new BoundingBox(a[0], a[1], a[2], a[3], a[4], a[5]);
    }, box -> IntStream.of(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ));
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int maxX;
    private final int maxY;
    private final int maxZ;

    public BoundingBox(BlockPos pos) {
        this(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ());
    }

    /**
     * Inverted corners stay unswapped, unlike Minecraft.
     */
    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public BoundingBox inflatedBy(int amount) {
        return new BoundingBox(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
    }

    public BlockPos getCenter() {
        return new BlockPos(minX + (maxX - minX + 1) / 2, minY + (maxY - minY + 1) / 2, minZ + (maxZ - minZ + 1) / 2);
    }
}
