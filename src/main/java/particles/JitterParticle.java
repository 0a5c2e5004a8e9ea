/*
 * Defines a short twinkling particle placed anywhere in the ±maxX, ±maxY area at a fixed depth. It
 * drifts slightly on a straight line and does not rotate. One random draw, randomFactor, is taken
 * while the interpolators are built and sets both its size class and how bright its alpha
 * keyframes peak.
 */
package particles;

import android.view.animation.LinearInterpolator;

import interpolators.KeyframeInterpolator;

public final class JitterParticle extends BaseParticle {
    /**
     * Drawn in [0, 1) by createInterpolators; updateSize and the alpha choice both read it.
     */
    float randomFactor;

    @Override
    protected final void randomizeRotation() {
    }

    @Override
    protected final void initPosition() {
        // The end lies up to 30% of the half-extent from the start; Z is fixed within [0, 0.4 *
        // depth].
        startX = randomRange(-1.0f, 1.0f) * maxX;
        endX = startX + randomRange(-0.3f, 0.3f) * maxX;
        startY = randomRange(-1.0f, 1.0f) * maxY;
        endY = startY + randomRange(-0.3f, 0.3f) * maxY;
        startZ = randomRange(0.0f, depth * 0.4f);
        endZ = startZ;
    }

    @Override
    protected final void initScale() {
    }

    @Override
    protected final void updateAlpha() {
        alpha = alphaInterpolator.getInterpolation(time);
    }

    @Override
    protected final void updateRotation() {
        rotation = 0.0f;
    }

    @Override
    protected final void updateSize() {
        // Size buckets: below 0.1 gives 0.1, below 0.3 gives 0.3, below 0.8 gives 0.5, otherwise
        // 0.7. For example, 0.25 gives 0.3.
        scale = randomFactor < 0.1
                ? 0.1f
                : randomFactor < 0.3 ? 0.3f : randomFactor < 0.8 ? 0.5f : 0.7f;
    }

    @Override
    protected final void createInterpolators() {
        final LinearInterpolator interpolator = new LinearInterpolator();
        positionXInterpolator = interpolator;
        positionYInterpolator = interpolator;
        positionZInterpolator = interpolator;
        sizeInterpolator = interpolator;
        rotationInterpolator = interpolator;

        randomFactor = randomRange(0.0f, 1.0f);

        alphaInterpolator = new KeyframeInterpolator(0.0f, 1.3f, 0.1f, 1.3f, 0.1f, 1.3f, 0.0f);

        // Factors of 0.8 or more get the 1.5-peak alpha keyframes, matching the largest scale,
        // 0.7, in updateSize.
        if (randomFactor >= 0.8) {
            alphaInterpolator = new KeyframeInterpolator(0.0f, 1.5f, 0.1f, 1.5f, 0.1f, 1.5f, 0.0f);
        }
    }

    @Override
    protected final void setDefaultDurations() {
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 2000;
            maxDuration = 3000;
        }
    }

    @Override
    protected final boolean isFinished() {
        // Ends only strictly after totalDuration.
        return elapsed > totalDuration;
    }

    protected JitterParticle(int[] textures, int[] sizes, int[] colors) {
        super(textures, sizes, colors);
    }
}
