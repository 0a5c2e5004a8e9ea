/*
 * Defines a repeating particle that drifts a little near the centre while its depth goes from
 * depth + 1 to 0, at a fixed scale of 2. Position and tilt follow PowerInterpolator curves and
 * freeze once time passes 0.875. Alpha keeps following its ease curve to the end. Lifetimes
 * default to 10 to 20 s.
 */
package particles;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolators.EaseInterpolator;
import interpolators.PowerInterpolator;

public final class FadeParticle extends BaseParticle {
    @Override
    protected final void resetTransform() {
        // Clears the offsets and base scale to neutral values.
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.baseScale = 1.0f;
    }

    @Override
    protected final void randomizeRotation() {
        rotationX = randomRange(-60.0f, 60.0f);
        rotationY = randomRange(-60.0f, 60.0f);
    }

    @Override
    protected final void initPosition() {
        // The start lies within the middle half of each axis, and the end within ±20% of the
        // half-extent from it. With maxX = 100, startX is in [-25, 25] and endX is at most 20
        // away.
        startX = randomRange(-maxX / 4.0f, maxX / 4.0f);
        endX = startX + randomRange(-maxX * 0.2f, maxX * 0.2f);
        startY = randomRange(-maxY / 4.0f, maxY / 4.0f);
        endY = startY + randomRange(-maxY * 0.2f, maxY * 0.2f);
        startZ = depth + 1.0f;
        endZ = 0.0f;
    }

    @Override
    protected final void initScale() {
        endSize = 1.0f;
        startSize = 1.0f;
    }

    @Override
    protected final void updateAlpha() {
        alpha = alphaInterpolator.getInterpolation(time);
    }

    @Override
    protected final void updateRotation() {
        // Beyond 87.5% of the lifetime the tilt offsets and rotation stop updating and keep their
        // last values.
        if (time <= 0.875f) {
            offsetX = 0.5f * positionXInterpolator.getInterpolation(time);
            offsetY = 0.5f * positionXInterpolator.getInterpolation(time);
            super.updateRotation();
        }
    }

    @Override
    protected final void updatePosition() {
        // Same cut-off as updateRotation, so position halts while alpha keeps changing.
        if (time <= 0.875f) {
            positionX = lerp(startX, endX, positionXInterpolator.getInterpolation(time));
            positionY = lerp(startY, endY, positionYInterpolator.getInterpolation(time));
            positionZ = lerp(startZ, endZ, positionZInterpolator.getInterpolation(time));
        }
    }

    @Override
    public final float getScaleX() {
        return 2.0f;
    }

    @Override
    public final float getScaleY() {
        return 2.0f;
    }

    @Override
    protected final void reset() {
        super.reset();
    }

    @Override
    protected final void createInterpolators() {
        positionXInterpolator = new PowerInterpolator(2);
        positionYInterpolator = new PowerInterpolator(2);
        positionZInterpolator = new AccelerateInterpolator();
        sizeInterpolator = new LinearInterpolator();
        rotationInterpolator = new PowerInterpolator(3);
        alphaInterpolator = new EaseInterpolator(0.1f, 0.875f);
    }

    @Override
    protected final void setDefaultDurations() {
        // Unset bounds become 10000 to 20000 ms.
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 10000;
            maxDuration = 20000;
        }
    }

    @Override
    protected final boolean isRepeating() {
        return true;
    }

    @Override
    protected final boolean isFinished() {
        return elapsed >= totalDuration;
    }

    protected FadeParticle(int[] textures, int[] sizes, int[] colors) {
        super(textures, sizes, colors);
    }
}
