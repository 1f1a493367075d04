// Stand-in for Minecraft (random source backed by java.util.Random), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.util;

import java.util.Random;

/**
 * Only these four draws are offered here, while Minecraft's RandomSource has more, such as
 * nextLong and nextGaussian.
 */
public interface RandomSource {
    static RandomSource m_216335_(long seed) {
        return new Backed(new Random(seed));
    }

    static RandomSource create() {
        return new Backed(new Random());
    }

    boolean m_188499_();

    int m_188503_(int bound);

    float m_188501_();

    double m_188500_();

    record Backed(Random random) implements RandomSource {
        @Override
        public boolean m_188499_() {
            return random.nextBoolean();
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }
    }
}
