// Stand-in for Minecraft
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

/**
 * Only forwards each call to the wrapped source, unlike Minecraft's class, which also offers seed
 * helpers such as setDecorationSeed.
 */
public class WorldgenRandom implements RandomSource {
    private final RandomSource randomSource;

    public WorldgenRandom(RandomSource randomSource) {
        this.randomSource = randomSource;
    }

    @Override
    public int nextInt(int bound) {
        return randomSource.nextInt(bound);
    }

    @Override
    public long nextLong() {
        return randomSource.nextLong();
    }

    @Override
    public float nextFloat() {
        return randomSource.nextFloat();
    }

    @Override
    public double nextDouble() {
        return randomSource.nextDouble();
    }

    @Override
    public boolean nextBoolean() {
        return randomSource.nextBoolean();
    }

    @Override
    public double nextGaussian() {
        return randomSource.nextGaussian();
    }

    @Override
    public void setSeed(long seed) {
        randomSource.setSeed(seed);
    }
}
