package android.support.v4.media;

public final class b_2 {
    /** a * b / c + d. */
    public static float k(float a, float b, float c, float d) {
        return a * b / c + d;
    }
}
