// Stand-in of the host (Minecraft 1.20.1 / Forge 47) for the thedevour mod: not the real game.
package net.minecraft.util;

import java.util.Random;

/** A seedable random source. */
public class RandomSource {
    private final Random random;

    public RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource create() { return new RandomSource(System.nanoTime()); }

    public static RandomSource create(long seed) { return new RandomSource(seed); }

    public int m_188503_(int bound) { return random.nextInt(bound); }

    public float m_188501_() { return random.nextFloat(); }

    public double m_188500_() { return random.nextDouble(); }

    public boolean m_188499_() { return random.nextBoolean(); }

    public double nextGaussian() { return random.nextGaussian(); }

    public void setSeed(long seed) { random.setSeed(seed); }
}
