/*
 * Subtracts a times b over c from d, in float arithmetic.
 */
package androidx.constraintlayout.motion.utils;

public final class MathUtils {
    /** d - a * b / c. */
    public static float subtractScaled(float a, float b, float c, float d) {
        return d - a * b / c;
    }
}
