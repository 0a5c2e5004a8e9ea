/*
 * Draws a uniform float from the caller's Random, stretches it by scale and shifts it down by
 * offset.
 */
package android.support.v4.media;

import java.util.Random;

public final class RandomHelper {
    /**
     * A random draw spread over [-offset, scale - offset): nextFloat(random, 2, 1) lies in [-1, 1).
     */
    public static float nextFloat(Random random, float scale, float offset) {
        return random.nextFloat() * scale - offset;
    }
}
