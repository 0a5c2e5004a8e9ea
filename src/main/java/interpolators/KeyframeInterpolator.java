/*
 * Interpolates piecewise between keyframe values with optional per-segment easing.
 */
package interpolators;

import android.view.animation.Interpolator;

/**
 * Passes through the given values at evenly spaced times: n values make n - 1 segments, each
 * linear unless setInterpolator gives it its own curve.
 */
public class KeyframeInterpolator implements Interpolator {
    /**
     * The array is held as given, so later changes to it change the curve.
     */
    private final float[] values;
    private final Interpolator[] segmentInterpolators;

    public KeyframeInterpolator(float... values) {
        this.values = values;
        // Entries stay null until set, and a null entry means linear.
        segmentInterpolators = new Interpolator[Math.max(values.length - 1, 0)];
    }

    public void setInterpolator(Interpolator interpolator, int segment) {
        // segment runs from 0 to values.length - 2; anything else throws
        // ArrayIndexOutOfBoundsException.
        segmentInterpolators[segment] = interpolator;
    }

    @Override
    public float getInterpolation(float input) {
        int segments = values.length - 1;
        if (segments < 1) {
            // No values give 0 and a single value is returned for every input.
            return segments == 0 ? values[0] : 0;
        }
        // Input is clamped to 0 to 1 first: values {0, 1, 0.5} at 0.75 give position 1.5, segment
        // 1, fraction 0.5, so 1 + (0.5 - 1) * 0.5 = 0.75.
        float position = Math.max(0, Math.min(1, input)) * segments;
        // Input 1 would give segment 2, past the end; the clamp keeps it on the last segment with
        // fraction 1, returning 0.5.
        int segment = Math.min((int) position, segments - 1);
        float fraction = position - segment;
        if (segmentInterpolators[segment] != null) {
            fraction = segmentInterpolators[segment].getInterpolation(fraction);
        }
        return values[segment] + (values[segment + 1] - values[segment]) * fraction;
    }
}
