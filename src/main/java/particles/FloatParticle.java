/*
 * Moves a particle vertically from 1.3 times baseHeight to a negative offset at one random
 * horizontal position, with no spin and a constant scale of 1. Opacity is a random value fixed per
 * particle, not a curve over progress. A particle is done when its duration is spent or when its y
 * falls below getLimitY().
 */
package particles;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class FloatParticle extends BaseParticle {
    private float scale;

    @Override
    protected final void initInterpolators() {
        Interpolator linearInterpolator = new LinearInterpolator();
        this.xInterpolator = linearInterpolator;
        // Factor 2 gives t to the fourth power, so at progress 0.5 the y curve reads 0.0625 and
        // most of the vertical travel happens late.
        this.yInterpolator = new AccelerateInterpolator(2f);
        Interpolator linearInterpolator2 = this.xInterpolator;
        this.sizeInterpolator = linearInterpolator2;
        this.scaleInterpolator = linearInterpolator2;
        this.rotationInterpolator = linearInterpolator2;
    }

    @Override
    protected final void randomizeStart() {
        this.offsetXStart = this.offsetXEnd = randomBetween(-this.baseWidth, this.baseWidth);
        this.offsetYStart = 1.3f * this.baseHeight;
        // The overshoot grows with getCount() relative to areaHeight: baseHeight 100, count 50 and
        // areaHeight 500 give -100 - 0.1*100 = -110.
        this.offsetYEnd = (-this.baseHeight) - ((getCount() * 1.0f) / this.areaHeight) * this.baseHeight;
        this.sizeStart = this.baseSize * randomBetween(this.sizeStartMin, this.sizeStartMax);
        this.sizeEnd = this.linkSizes ? this.sizeStart : this.baseSize * randomBetween(this.sizeEndMin, this.sizeEndMax);
        // Only when both sizes come out zero does a fallback size from 0 to baseSize apply, and it
        // is held constant.
        if (this.sizeStart == 0.0f && this.sizeEnd == 0.0f) {
            this.sizeStart = randomBetween(0.0f, this.baseSize);
            this.sizeEnd = this.sizeStart;
        }
    }

    @Override
    protected final void initDuration() {
        // One zero bound replaces both with the 1500–4000 defaults.
        if (this.maxDuration == 0 || this.minDuration == 0) {
            this.minDuration = 1500;
            this.maxDuration = 4000;
        }
    }

    @Override
    protected final boolean isFinished() {
        if (this.elapsed >= this.duration) {
            return true;
        }
        if (this.curY < getLimitY()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void updatePosition() {
        super.updatePosition();
    }

    @Override
    protected final void randomizeSpin() {
        this.spinStart = 0.0f;
        this.spinEnd = 0.0f;
    }

    @Override
    protected final void randomizeAlpha() {
        this.scaleStart = 1.0f;
        this.scaleEnd = 1.0f;
    }

    @Override
    protected final void randomizeScale() {
        // nextFloat is in [0, 1), so scale lands in [0.3, 1.0); applyInterpolation copies it into
        // alpha.
        this.scale = (RANDOM.nextFloat() * 0.7f) + 0.3f;
    }

    @Override
    public final int getCount() {
        return super.getCount();
    }

    @Override
    public final int getSecondCount() {
        return super.getSecondCount();
    }

    @Override
    protected final void applyInterpolation() {
        this.alpha = this.scale;
    }

    protected FloatParticle(int[] intensities, int[] frames, int[] resourceIds) {
        super(intensities, frames, resourceIds);
    }
}
