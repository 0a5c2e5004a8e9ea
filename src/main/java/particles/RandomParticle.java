/*
 * Defines a short sparkle placed anywhere in the ±maxX, ±maxY area that drifts sideways and toward
 * -Y at a fixed depth. A random factor picks one of three classes, each with its own alpha
 * keyframes, scale and duration range. Around 0.8 and below gives scale 0.3 and 2 to 3 s, up to
 * 0.9 gives 0.4 and 2.5 to 3 s, and above 0.9 gives 4 and 3.8 to 4.5 s. The factor is drawn in
 * createInterpolators and again in initShape, which rebuilds durations and alpha from it.
 */
package particles;

import android.view.animation.LinearInterpolator;

import interpolators.KeyframeInterpolator;

public final class RandomParticle extends BaseParticle {
    private float randomFactor;

    @Override
    protected final void initShape() {
        super.initShape();
        // prepare is overridden with an empty body, so the base prepare runs only through this
        // explicit super call.
        super.prepare();

        // If variant is above 0, the factor is drawn from [0, 0.9). Otherwise draws in [0.8, 0.9)
        // move up to [0.9, 1.0), so variant-0 particles never take the middle class. For example,
        // 0.85 becomes 0.95, giving scale 4 and durations of 3800 to 4500 ms.
        if (variant > 0) {
            randomFactor = randomRange(0.0f, 0.9f);
        } else {
            randomFactor = randomRange(0.0f, 0.9f);

            if (randomFactor >= 0.8f) {
                randomFactor += 0.1f;
            }
        }

        // Re-run so durations follow the new factor, though it changes them only while a bound is
        // still zero.
        setDefaultDurations();

        alphaInterpolator = randomFactor < 0.8
                ? new KeyframeInterpolator(0.0f, 1.3f, 1.3f, 0.0f)
                : randomFactor < 0.9
                ? new KeyframeInterpolator(0.0f, 5.0f, 0.1f, 5.0f, 0.0f)
                : new KeyframeInterpolator(0.0f, 0.6f, 0.6f, 0.6f, 0.6f, 0.0f);
    }

    @Override
    protected final void randomizeRotation() {
    }

    @Override
    protected final void initPosition() {
        startX = randomRange(-1.0f, 1.0f) * maxX;
        endX = startX + randomRange(-0.3f, 0.3f) * maxX;
        startY = randomRange(-1.0f, 1.0f) * maxY;
        // Vertical drift is always between -25% and -5% of maxY.
        endY = startY + randomRange(-0.25f, -0.05f) * maxY;
        startZ = randomRange(0.0f, depth * 0.4f);
        endZ = startZ;
    }

    @Override
    protected final void initScale() {
    }

    @Override
    protected final void prepare() {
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
        scale = randomFactor > 0.9
                ? 4.0f
                : randomFactor > 0.8 ? 0.4f : 0.3f;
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

        alphaInterpolator = randomFactor > 0.9
                ? new KeyframeInterpolator(0.0f, 0.6f, 0.6f, 0.6f, 0.6f, 0.0f)
                : randomFactor < 0.8
                ? new KeyframeInterpolator(0.0f, 1.3f, 0.1f, 1.3f, 0.0f)
                : new KeyframeInterpolator(0.0f, 5.0f, 0.1f, 5.0f, 0.0f);
    }

    @Override
    protected final void setDefaultDurations() {
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = randomFactor > 0.8 && randomFactor <= 0.9
                    ? 2500
                    : randomFactor > 0.9 ? 3800 : 2000;
            maxDuration = randomFactor > 0.9 ? 4500 : 3000;
        }
    }

    @Override
    protected final boolean isFinished() {
        return elapsed > totalDuration;
    }

    protected RandomParticle(int[] textures, int[] sizes, int[] colors) {
        super(textures, sizes, colors);
    }
}
