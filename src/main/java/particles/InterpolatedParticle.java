/*
 * Positions a particle by kind. Kind 0 stays at one computed spot and takes its rotation from a
 * keyframed curve. Kind 1 starts the same way, uses that rotation until progress 0.5, and travels
 * to -1.1 times baseWidth. Kind 2 stays at a spot derived from the counts and has no rotation. All
 * kinds share alpha 1, resize factor 1, and a duration of 10000 that ends the particle once
 * elapsed reaches it. DefaultParticleFactory supplies kind and kindScales from movementType and
 * sizeVariants.
 */
package particles;

import interpolators.KeyframeInterpolator;

public final class InterpolatedParticle extends BaseParticle {
    private KeyframeInterpolator interpolator;

    @Override
    protected final void initInterpolators() {
        KeyframeInterpolator keyframeInterpolator = new KeyframeInterpolator(0.0f, 0.0f, 1.0f);
        this.rotationInterpolator = keyframeInterpolator;
        this.yInterpolator = keyframeInterpolator;
        this.xInterpolator = keyframeInterpolator;
        // This separate curve feeds rotation directly in resetRotation, for kind 0 and for kind 1
        // up to progress 0.5.
        this.interpolator = new KeyframeInterpolator(0.0f, -15.0f, 0.0f, 10.0f, 0.0f);
    }

    @Override
    protected final void randomizeStart() {
        float base;
        float random;
        if (this.kindScales != null) {
            // base is the shorter area side scaled by the first kind scale, or that side divided
            // by 1.5; an area of 600x900 without scales gives 400.
            base = Math.min(this.areaWidth, this.areaHeight) * this.kindScales[0];
        } else {
            base = Math.min(this.areaWidth, this.areaHeight) / 1.5f;
        }
        // f scales base by the first tile's width-to-height ratio: base 400 with a 200x100 tile
        // gives 800.
        float f = this.tileWidths[0] * base / this.tileHeights[0];
        switch (this.kind) {
            case 0:
                if (this.useRanges) {
                    this.offsetXStart = this.baseWidth * computeRatio(this.offsetXStartMin);
                    this.offsetXEnd = this.offsetXStart;
                    // In range mode the start comes from computeRatio of the minimum offsets only;
                    // the max fields are not read here.
                    random = this.baseHeight * computeRatio(this.offsetYStartMin);
                } else {
                    this.offsetXStart = this.baseWidth - offsetForCount((int) base) * 1.1f;
                    this.offsetXEnd = this.offsetXStart;
                    random = this.baseHeight - sizeForCount((int) f) * 1.21f;
                }
                this.offsetYStart = random;
                this.offsetYEnd = random;
                break;
            case 1:
                if (this.useRanges) {
                    this.offsetXStart = this.baseWidth * computeRatio(this.offsetXStartMin);
                    random = this.baseHeight * computeRatio(this.offsetYStartMin);
                } else {
                    this.offsetXStart = this.baseWidth - offsetForCount((int) base) * 1.1f;
                    random = this.baseHeight - sizeForCount((int) f) * 1.21f;
                }
                this.offsetYStart = random;
                // Kind 1 keeps the kind 0 style start but ends at -1.1 times baseWidth, with its y
                // end derived from baseHeight and a negative random value.
                this.offsetXEnd = -this.baseWidth * 1.1f;
                random = -RANDOM.nextFloat();
                this.offsetYEnd = androidx.constraintlayout.motion.utils.MathUtils.subtractScaled(this.baseHeight, 3.0f, 4.0f,
                        random * this.baseHeight / 4.0f);
                return;
            case 2:
                if (this.useRanges) {
                    // Kind 2 offsets by the counts, and in range mode multiplies by
                    // offsetXStartMin directly rather than through computeRatio.
                    this.offsetXStart = (this.baseWidth * this.offsetXStartMin) - offsetForCount(getSecondCount());
                    this.offsetXEnd = this.offsetXStart;
                    random = (this.baseHeight * offsetYStartMin) - sizeForCount(getCount());
                } else {
                    this.offsetXStart = this.baseWidth - offsetForCount(getSecondCount());
                    this.offsetXEnd = this.offsetXStart;
                    random = this.baseHeight - sizeForCount(getCount());
                }
                this.offsetYStart = random;
                this.offsetYEnd = random;
                break;
        }
    }

    @Override
    protected final void randomizeSpin() {
        switch (this.kind) {
            case 1:
                this.spinStart = 0.0f;
                // nextFloat*2-1 lies in [-1, 1), so spinEnd lies in [-1080, 1080), up to three
                // turns either way; kind 0 keeps whatever spin it already had.
                this.spinEnd = ((RANDOM.nextFloat() * 2.0f) - 1.0f) * 360.0f * 3.0f;
                return;
            case 2:
                this.spinStart = 0.0f;
                this.spinEnd = this.spinStart;
                return;
            default:
                return;
        }
    }

    @Override
    protected final void resetDuration() {
        this.duration = 10000;
    }

    @Override
    protected final boolean isLooping() {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                // Kind 1 loops only while progress is below 0.5, while resetRotation switches
                // curves at <= 0.5, so at exactly 0.5 the keyframe rotation still applies although
                // looping has stopped.
                return this.progress < 0.5f;
            default:
                return (Object) this instanceof EdgeParticle;
        }
    }

    @Override
    protected final void resetRotation() {
        switch (this.kind) {
            case 0:
                this.rotation = this.interpolator.getInterpolation(this.progress);
                return;
            case 1:
                if (this.progress <= 0.5f) {
                    this.rotation = this.interpolator.getInterpolation(this.progress);
                    return;
                } else {
                    super.resetRotation();
                    return;
                }
            case 2:
                this.rotation = 0.0f;
                return;
            default:
                return;
        }
    }

    @Override
    protected final void resetVelocity() {
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        // Both radii take sizeForCount(getCount()), with zero offsets and a radius scale of 1.
        this.radiusX = sizeForCount(getCount());
        this.radiusY = this.radiusX;
        this.radiusScale = 1.0f;
    }

    @Override
    protected final void computeSize() {
        // With kindOverride set, size comes from kindScales at this kind's index. Otherwise a
        // 600-pixel shorter side gives 85 for kinds 0 and 1 (600/7, truncated) and 400 for kind 2,
        // and other kinds keep their size.
        if (this.kindOverride != null) {
            this.pixelSize = (int) (Math.min(this.areaWidth, this.areaHeight) * this.kindScales[this.kind]);
            return;
        }
        switch (this.kind) {
            case 0:
                this.pixelSize = (int) (Math.min(this.areaWidth, this.areaHeight) / 7.0f);
                return;
            case 1:
                this.pixelSize = (int) (Math.min(this.areaWidth, this.areaHeight) / 7.0f);
                return;
            case 2:
                this.pixelSize = (int) (Math.min(this.areaWidth, this.areaHeight) / 1.5f);
                return;
            default:
                return;
        }
    }

    @Override
    protected final boolean usesInterpolator() {
        return true;
    }

    @Override
    protected final void applyInterpolation() {
        this.alpha = 1.0f;
    }

    @Override
    protected final void resetScale() {
        this.resizeFactor = 1.0f;
    }

    @Override
    protected final boolean isFinished() {
        return this.elapsed >= this.duration;
    }

    protected InterpolatedParticle(int[] intensities, int[] frames, int[] resourceIds, int kind, int[] kindScales) {
        super(intensities, frames, resourceIds, kind, kindScales, true);
    }
}
