/*
 * Defines a particle that stays at one spot and grows, then shrinks while fading. A single
 * keyframe curve drives both size and alpha so they stay in step. When mirrored, position and
 * start and end size come from the configured min/max ranges. Otherwise start size is random in
 * [0.3, 0.6) and position comes from a random helper. Lifetimes default to 3 to 8 s.
 */
package particles;

import interpolators.KeyframeInterpolator;

public final class ScaleParticle extends BaseParticle {
    private KeyframeInterpolator fadeInterpolator;

    @Override
    protected final void initPosition() {
        if (mirrored) {
            startX = randomRange(minScaleX, maxScaleX) * maxX;
            endX = startX;
            startY = randomRange(minScaleY, maxScaleY) * maxY;
            endY = startY;
        } else {
            startX = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f) * maxX;
            endX = startX;
            startY = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f) * maxY;
            endY = startY;
        }
    }

    @Override
    protected final void initScale() {
        if (mirrored) {
            startSize = randomRange(minStartSize, maxStartSize);
            endSize = randomRange(minEndSize, maxEndSize);
        } else {
            startSize = random.nextFloat() * 0.3f + 0.3f;
            endSize = startSize;
        }
    }

    @Override
    protected final void updateAlpha() {
        alpha = fadeInterpolator.getInterpolation(time);
    }

    @Override
    protected final void updateRotation() {
    }

    @Override
    protected final void updateSize() {
        // Scale is startSize times the shared curve, whose keyframes 0, 1, 0.5, 0 peak at
        // startSize; startSize 0.5 peaks at 0.5.
        scale = startSize * sizeInterpolator.getInterpolation(time);
    }

    @Override
    protected final void createInterpolators() {
        // Base interpolators are built first, then size and alpha both get one shared keyframe
        // instance.
        super.createInterpolators();

        final KeyframeInterpolator interpolator = new KeyframeInterpolator(0.0f, 1.0f, 0.5f, 0.0f);
        sizeInterpolator = interpolator;
        fadeInterpolator = interpolator;
    }

    @Override
    protected final void setDefaultDurations() {
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 3000;
            maxDuration = 8000;
        }
    }

    @Override
    protected final boolean isFinished() {
        // Ends only strictly after totalDuration.
        return elapsed > totalDuration;
    }

    protected ScaleParticle(int[] textures, int[] sizes, int[] colors) {
        super(textures, sizes, colors);
    }
}
