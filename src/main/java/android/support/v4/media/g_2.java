package android.support.v4.media;

import java.util.Random;

public final class g_2 {
    /**
     * A random draw spread over [-offset, scale - offset): d(random, 2, 1) lies in [-1, 1).
     */
    public static float d(Random random, float scale, float offset) {
        return random.nextFloat() * scale - offset;
    }
}
