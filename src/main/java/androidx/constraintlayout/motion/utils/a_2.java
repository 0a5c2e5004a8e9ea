package androidx.constraintlayout.motion.utils;

public final class a_2 {
    /** d - a * b / c. */
    public static float c(float a, float b, float c, float d) {
        return d - a * b / c;
    }
}
