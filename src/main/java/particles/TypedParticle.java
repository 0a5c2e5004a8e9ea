/*
 * Runs one of two particle behaviours chosen by variant. Variant 0 travels from one edge of the
 * area to beyond another with linear motion, zero start and end sizes, up to two turns of spin and
 * an ease alpha, and gets its pixel size from computeSize. Any other value starts near the centre,
 * drifts slightly and shrinks from baseSize to zero on power curves. Non-zero variants stop
 * updating shift and rotation after progress 0.875. Variant 1 also stops position and size there,
 * clears shift in resetTransform, reports fixed spreads of 2 and always reports spinning. Each
 * override switches on variant and defers to BaseParticle where it sets nothing.
 */
package particles;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolators.EaseInterpolator;
import interpolators.PowerInterpolator;

import java.util.Random;

public final class TypedParticle extends BaseParticle {
    // Selects which particle behaviour this instance uses.
    public final int variant;

    @Override
    protected final void initInterpolators() {
        switch (this.variant) {
            case 0:
                this.xInterpolator = new LinearInterpolator();
                this.yInterpolator = new LinearInterpolator();
                // Size shares the x curve instance; the other channels get their own linear
                // instances.
                this.sizeInterpolator = this.xInterpolator;
                this.scaleInterpolator = new LinearInterpolator();
                this.rotationInterpolator = new LinearInterpolator();
                this.alphaInterpolator = new EaseInterpolator(0.16666667f, 1.0f);
                return;
            default:
                this.xInterpolator = new PowerInterpolator(2);
                this.yInterpolator = new PowerInterpolator(2);
                // AccelerateInterpolator with the default factor returns t squared, so size reads
                // 0.25 at progress 0.5.
                this.sizeInterpolator = new AccelerateInterpolator();
                this.scaleInterpolator = new LinearInterpolator();
                this.alphaInterpolator = new EaseInterpolator(0.1f, 0.875f);
                this.rotationInterpolator = new PowerInterpolator(3);
                return;
        }
    }

    @Override
    protected final void randomizeStart() {
        switch (this.variant) {
            case 0: {
                Random random = RANDOM;
                // The first flip picks the start edge. True puts x at -baseWidth, with y derived
                // from baseHeight and a random value through addScaled. False puts y at
                // baseHeight, with x derived through subtractScaled.
                boolean nextBoolean = random.nextBoolean();
                float value;
                if (nextBoolean) {
                    value = -this.baseWidth;
                } else {
                    float nextFloat = random.nextFloat();
                    value = androidx.constraintlayout.motion.utils.MathUtils.subtractScaled(this.baseWidth, 3.0f, 4.0f,
                            nextFloat * -this.baseWidth / 4.0f);
                }
                this.offsetXStart = value;
                if (!nextBoolean) {
                    value = this.baseHeight;
                } else {
                    float nextFloat = random.nextFloat();
                    value = android.support.v4.media.MathHelper.addScaled(this.baseHeight, 3.0f, 4.0f,
                            nextFloat * this.baseHeight / 4.0f);
                }
                this.offsetYStart = value;
                // A second, independent flip picks the end edge. True sets x to 1.2 times
                // baseWidth, and false sets y to -1.2 times baseHeight; the other axis is derived
                // from a random value.
                nextBoolean = random.nextBoolean();
                if (nextBoolean) {
                    value = this.baseWidth * 1.2f;
                } else {
                    float nextFloat = random.nextFloat();
                    value = android.support.v4.media.MathHelper.addScaled(this.baseWidth, 3.0f, 4.0f,
                            nextFloat * this.baseWidth / 4.0f);
                }
                this.offsetXEnd = value;
                if (!nextBoolean) {
                    value = (-this.baseHeight) * 1.2f;
                } else {
                    float nextFloat = -random.nextFloat();
                    value = androidx.constraintlayout.motion.utils.MathUtils.subtractScaled(this.baseHeight, 3.0f, 4.0f,
                            nextFloat * this.baseHeight / 4.0f);
                }
                this.offsetYEnd = value;
                // Start and end sizes are zero; variant 0's pixelSize comes from computeSize.
                this.sizeStart = 0.0f;
                this.sizeEnd = this.sizeStart;
                return;
            }
            default:
                float f = -(this.baseWidth / 4.0f);
                // The start lies within a quarter of each base dimension of zero, and the end
                // moves up to 20% further: baseWidth 200 gives x in [-50, 50] plus [-40, 40].
                this.offsetXStart = randomBetween(f, -f);
                this.offsetXEnd = this.offsetXStart + randomBetween((-this.baseWidth) * 0.2f, this.baseWidth * 0.2f);
                f = -(this.baseHeight / 4.0f);
                this.offsetYStart = randomBetween(f, -f);
                this.offsetYEnd = this.offsetYStart + randomBetween((-this.baseHeight) * 0.2f, this.baseHeight * 0.2f);
                this.sizeStart = this.baseSize;
                this.sizeEnd = 0.0f;
                return;
        }
    }

    @Override
    protected final void computeSize() {
        switch (this.variant) {
            case 0:
                // Shorter side times kindScales[kind], or a quarter of that side: an 800 shorter
                // side without scales gives 200. Other variants leave pixelSize unchanged.
                this.pixelSize = (int) (this.kindScales != null ? Math.min(this.areaWidth, this.areaHeight) * this.kindScales[this.kind] : Math.min(this.areaWidth, this.areaHeight) / 4.0f);
                return;
            default:
                return;
        }
    }

    @Override
    protected final void initDuration() {
        switch (this.variant) {
            case 0:
                // Either bound being zero swaps in both defaults: 8000–16000 for variant 0,
                // 10000–20000 otherwise.
                if (this.maxDuration == 0 || this.minDuration == 0) {
                    this.minDuration = 8000;
                    this.maxDuration = 16000;
                    return;
                }
                return;
            default:
                if (this.maxDuration == 0 || this.minDuration == 0) {
                    this.minDuration = 10000;
                    this.maxDuration = 20000;
                    return;
                }
                return;
        }
    }

    @Override
    protected final void randomizeSpin() {
        switch (this.variant) {
            case 0:
                this.spinStart = 0.0f;
                // Variant 0 spins up to two turns either way, with spinEnd in [-720, 720); the
                // others start and end at independent angles within ±60.
                this.spinEnd = ((RANDOM.nextFloat() * 2.0f) - 1.0f) * 360.0f * 2.0f;
                return;
            default:
                this.spinStart = randomBetween(-60.0f, 60.0f);
                this.spinEnd = randomBetween(-60.0f, 60.0f);
                return;
        }
    }

    @Override
    protected final void randomizeAlpha() {
        switch (this.variant) {
            case 0:
                return;
            default:
                // Non-zero variants pin scaleStart and scaleEnd to 1; variant 0 keeps whatever was
                // set before.
                this.scaleStart = 1.0f;
                this.scaleEnd = 1.0f;
                return;
        }
    }

    @Override
    protected final void applyInterpolation() {
        switch (this.variant) {
            case 0:
                this.alpha = this.alphaInterpolator.getInterpolation(this.progress);
                return;
            default:
                this.alpha = this.alphaInterpolator.getInterpolation(this.progress);
                return;
        }
    }

    @Override
    protected final void resetScale() {
        switch (this.variant) {
            // Variant 0 fixes resize at 1; the others defer to the base value.
            case 0:
                this.resizeFactor = 1.0f;
                return;
            default:
                super.resetScale();
                return;
        }
    }

    @Override
    protected final void resetTransform() {
        switch (this.variant) {
            case 1:
                // Variant 1 clears the shift and sets its scale to 1; variants 0 and 2+ defer to
                // the base reset.
                this.shiftX = 0.0f;
                this.shiftY = 0.0f;
                this.shiftScale = 1.0f;
                return;
            default:
                super.resetTransform();
                return;
        }
    }

    @Override
    protected final void resetRotation() {
        switch (this.variant) {
            case 0:
                super.resetRotation();
                return;
            default:
                // Past progress 0.875, neither the shift nor the base rotation step runs here, so
                // this method no longer updates those values.
                if (this.progress <= 0.875f) {
                    this.shiftX = this.xInterpolator.getInterpolation(this.progress) * 0.5f;
                    // Both shifts read the x curve, so shiftX and shiftY stay equal, each at half
                    // its value.
                    this.shiftY = this.xInterpolator.getInterpolation(this.progress) * 0.5f;
                    super.resetRotation();
                    return;
                }
                return;
        }
    }

    @Override
    protected final boolean isFinished() {
        switch (this.variant) {
            case 0:
                return this.elapsed >= this.duration;
            default:
                return this.elapsed >= this.duration;
        }
    }

    @Override
    protected final boolean usesInterpolator() {
        switch (this.variant) {
            case 0:
                return true;
            default:
                // Non-zero variants report using the interpolator only when the instance is a
                // PulseParticle.
                return (Object) this instanceof PulseParticle;
        }
    }

    @Override
    protected final boolean isSpinning() {
        switch (this.variant) {
            case 1:
                return true;
            default:
                return this.isRotating;
        }
    }

    @Override
    protected final void updatePosition() {
        switch (this.variant) {
            case 1:
                // Same 0.875 cutoff as resetRotation: beyond it, position and size are not
                // recomputed here.
                if (this.progress <= 0.875f) {
                    this.curX = lerp(this.offsetXStart, this.offsetXEnd, this.xInterpolator.getInterpolation(this.progress));
                    this.curY = lerp(this.offsetYStart, this.offsetYEnd, this.yInterpolator.getInterpolation(this.progress));
                    this.curSize = lerp(this.sizeStart, this.sizeEnd, this.sizeInterpolator.getInterpolation(this.progress));
                    return;
                }
                return;
            default:
                super.updatePosition();
                return;
        }
    }

    @Override
    public final float getSpreadX() {
        switch (this.variant) {
            // Variant 1 reports a fixed spread of 2 on both axes regardless of spreadX and
            // spreadY.
            case 1:
                return 2.0f;
            default:
                return this.spreadX;
        }
    }

    @Override
    public final float getSpreadY() {
        switch (this.variant) {
            case 1:
                return 2.0f;
            default:
                return this.spreadY;
        }
    }

    @Override
    protected final void initState() {
        switch (this.variant) {
            case 1:
                super.initState();
                return;
            default:
                super.initState();
                return;
        }
    }

    public TypedParticle(int variant, int[] intensities, int[] frames, int[] resourceIds) {
        // The variant must be set before the base constructor runs the overridden setup methods.
        this.variant = variant;
        super(intensities, frames, resourceIds);
    }
}
