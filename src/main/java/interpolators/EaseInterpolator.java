/*
 * Maps animation progress to an alpha that ramps up, holds at 1 and ramps down; BaseParticle uses
 * a share of 0.125 for its default fades.
 */
package interpolators;

import android.view.animation.Interpolator;

/**
 * An alpha ramp: rises from 0 to 1 until fadeInEnd, holds 1, and falls back to 0 from fadeOutStart
 * on. One value a fades in and out over the same share: (a, 1 - a).
 */
public class EaseInterpolator implements Interpolator {
    private final float fadeInEnd;
    private final float fadeOutStart;

    public EaseInterpolator(float share) {
        this(share, 1.0f - share);
    }

    public EaseInterpolator(float fadeInEnd, float fadeOutStart) {
        this.fadeInEnd = fadeInEnd;
        this.fadeOutStart = fadeOutStart;
    }

    @Override
    public float getInterpolation(float input) {
        if (input < fadeInEnd) {
            // Share 0.125: input 0.0625 gives 0.5.
            return input / fadeInEnd;
        }
        if (input > fadeOutStart) {
            // A fade-out start at or past 1 never fades, which also avoids dividing by zero; with
            // 0.875, input 0.9375 gives 0.5, and inputs past 1 clamp to 0.
            return fadeOutStart >= 1.0f ? 1.0f : Math.max(0, (1.0f - input) / (1.0f - fadeOutStart));
        }
        return 1.0f;
    }
}
