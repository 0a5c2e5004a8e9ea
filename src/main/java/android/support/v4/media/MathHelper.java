/*
 * Scales a by b over c and adds d, in float arithmetic; a c of zero gives infinity or NaN instead
 * of throwing.
 */
package android.support.v4.media;

public final class MathHelper {
    /** a * b / c + d. */
    public static float addScaled(float a, float b, float c, float d) {
        return a * b / c + d;
    }
}
