/*
 * Runs one of several particle behaviours chosen by variant. Variant 0 crosses from -baseHeight to
 * 1.1 times baseHeight, or follows the configured offset, size and scale ranges when useRanges is
 * set. Variant 1 moves between random points on both axes on one shared linear curve, with a 1.5
 * resize factor. Variant 2 and above move from beyond -baseWidth toward zero on fourth-power
 * curves, within a forced 4000–10000 duration range. Each override switches on variant and defers
 * to BaseParticle for the cases it leaves unset. Alpha follows alphaInterpolator over progress in
 * every variant, and a particle ends only once elapsed exceeds duration.
 */
package particles;

import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolators.EaseInterpolator;

import java.util.Random;

public final class SwitchParticle extends BaseParticle {
    // Selects which particle behaviour this instance uses.
    public final int variant;

    @Override
    protected final void initInterpolators() {
        switch (this.variant) {
            case 0:
                super.initInterpolators();
                // A non-empty label keeps the alpha curve set by the base class; only an unlabeled
                // variant 0 particle gets the 0.125/1.0 ease.
                if (TextUtils.isEmpty(this.label)) {
                    this.alphaInterpolator = new EaseInterpolator(0.125f, 1.0f);
                    return;
                }
                return;
            case 1:
                // One linear instance drives every motion channel, so all of them advance in
                // lockstep with progress.
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                this.xInterpolator = linearInterpolator;
                this.yInterpolator = linearInterpolator;
                this.sizeInterpolator = linearInterpolator;
                this.scaleInterpolator = linearInterpolator;
                this.rotationInterpolator = linearInterpolator;
                this.alphaInterpolator = new EaseInterpolator(0.125f);
                return;
            default:
                // Factor 2 means t to the fourth power: at progress 0.5 these curves read 0.0625,
                // so motion, size and scale change mostly near the end while rotation stays
                // linear.
                AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(2.0f);
                this.xInterpolator = accelerateInterpolator;
                this.yInterpolator = accelerateInterpolator;
                this.sizeInterpolator = accelerateInterpolator;
                this.scaleInterpolator = accelerateInterpolator;
                this.alphaInterpolator = new EaseInterpolator(0.0f, 0.9f);
                this.rotationInterpolator = new LinearInterpolator();
                return;
        }
    }

    @Override
    protected final void randomizeStart() {
        Random random = RANDOM;
        switch (this.variant) {
            case 0:
                if (this.useRanges) {
                    this.offsetXStart = randomBetween(this.offsetXStartMin, this.offsetXStartMax) * this.baseWidth;
                    this.offsetYStart = randomBetween(this.offsetYStartMin, this.offsetYStartMax) * this.baseHeight;
                    // linkOffsetX ties both axes: the end equals the start for x and for y, so the
                    // particle does not travel.
                    if (this.linkOffsetX) {
                        this.offsetXEnd = this.offsetXStart;
                        this.offsetYEnd = this.offsetYStart;
                    } else {
                        this.offsetXEnd = randomBetween(this.offsetXEndMin, this.offsetXEndMax) * this.baseWidth;
                        this.offsetYEnd = randomBetween(this.offsetYEndMin, this.offsetYEndMax) * this.baseHeight;
                    }
                    this.sizeStart = this.baseSize * randomBetween(this.sizeStartMin, this.sizeStartMax);
                    // Start and end sizes are drawn from separate ranges, so they differ unless
                    // the ranges collapse.
                    this.sizeEnd = this.baseSize * randomBetween(this.sizeEndMin, this.sizeEndMax);
                    return;
                }
                // Without ranges, y goes from -baseHeight to 1.1 times baseHeight, the x start and
                // end are each drawn through RandomHelper, and the size stays constant.
                this.offsetXStart = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f) * this.baseWidth;
                this.offsetYStart = -this.baseHeight;
                this.offsetXEnd = android.support.v4.media.MathHelper.addScaled(android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f),
                        this.baseWidth, 2.0f, this.offsetXStart);
                this.offsetYEnd = this.baseHeight * 1.1f;
                this.sizeStart = randomBetween(0.0f, this.baseSize);
                this.sizeEnd = this.sizeStart;
                return;
            case 1:
                // Both axes get a random start and a random end, and the size stays constant.
                this.offsetXStart = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f) * this.baseWidth;
                this.offsetXEnd = android.support.v4.media.MathHelper.addScaled(android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f),
                        this.baseWidth, 2.0f, this.offsetXStart);
                this.offsetYStart = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f) * this.baseHeight;
                this.offsetYEnd = android.support.v4.media.MathHelper.addScaled(android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f),
                        this.baseHeight, 2.0f, this.offsetYStart);
                this.sizeStart = randomBetween(0.0f, this.baseSize);
                this.sizeEnd = this.sizeStart;
                return;
            default:
                // With baseWidth 100, x goes from somewhere in [-130, -100] to somewhere in [-50,
                // 0], and y goes from [0.7, 1.2] to [0, 0.6] times baseHeight; sizes are not set
                // here.
                this.offsetXStart = randomBetween(1.3f * -this.baseWidth, -this.baseWidth);
                this.offsetXEnd = randomBetween(-this.baseWidth * 0.5f, 0.0f);
                this.offsetYStart = randomBetween(this.baseHeight * 0.7f, this.baseHeight * 1.2f);
                this.offsetYEnd = randomBetween(0.0f, this.baseHeight * 0.6f);
                return;
        }
    }

    @Override
    protected final void initDuration() {
        switch (this.variant) {
            case 0:
                // Either bound being zero replaces both with 8000–16000.
                if (this.maxDuration == 0 || this.minDuration == 0) {
                    this.minDuration = 8000;
                    this.maxDuration = 16000;
                    return;
                }
                return;
            case 1:
                if (this.maxDuration == 0 || this.minDuration == 0) {
                    this.minDuration = 4000;
                    this.maxDuration = 8000;
                    return;
                }
                return;
            default:
                // Other variants always use 4000–10000, overriding any configured range.
                this.maxDuration = 10000;
                this.minDuration = 4000;
                return;
        }
    }

    @Override
    protected final boolean isFinished() {
        // The strict comparison keeps the particle alive on the update where elapsed equals
        // duration, unlike the other particle types here.
        return this.elapsed > this.duration;
    }

    @Override
    protected final void resetRotation() {
        switch (this.variant) {
            case 0:
                this.rotation = 0.0f;
                return;
            case 1:
                this.rotation = 0.0f;
                return;
            default:
                super.resetRotation();
                return;
        }
    }

    @Override
    protected final void randomizeSpin() {
        switch (this.variant) {
            case 1:
                return;
            case 2:
                this.spinStart = 0.0f;
                // nextFloat in [0, 1) gives spinEnd in [0, 1800), up to five turns one way.
                // Variant 1 keeps its existing spin, and variants 0 and 3+ use the base spin.
                this.spinEnd = RANDOM.nextFloat() * 360.0f * 5.0f;
                return;
            default:
                super.randomizeSpin();
                return;
        }
    }

    @Override
    protected final void randomizeAlpha() {
        switch (this.variant) {
            case 0:
                float startScale;
                if (this.useRanges) {
                    startScale = randomBetween(this.scaleStartMin, this.scaleStartMax);
                    this.scaleStart = startScale;
                    // When fixedScaleEnd is set, the end reuses the start value; otherwise it gets
                    // its own draw.
                    if (!this.fixedScaleEnd) {
                        startScale = randomBetween(this.scaleEndMin, this.scaleEndMax);
                    }
                    this.scaleEnd = startScale;
                    return;
                }
                // Without ranges, both ends share one value in [0.5, 1.1), so the scale is
                // constant.
                startScale = (RANDOM.nextFloat() * 0.6f) + 0.5f;
                this.scaleStart = startScale;
                this.scaleEnd = startScale;
                return;
            case 1:
                return;
            default:
                super.randomizeAlpha();
                return;
        }
    }

    @Override
    protected final void resetScale() {
        switch (this.variant) {
            case 1:
                this.resizeFactor = 1.5f;
                return;
            case 2:
                this.resizeFactor = 1.0f;
                return;
            // Variant 0 and values above 2 fall through to the base resize factor.
            default:
                super.resetScale();
                return;
        }
    }

    @Override
    protected final void applyInterpolation() {
        switch (this.variant) {
            case 0:
                // alphaInterpolator was chosen per variant in initInterpolators, so the alpha
                // curves differ even though these bodies are identical.
                this.alpha = this.alphaInterpolator.getInterpolation(this.progress);
                return;
            case 1:
                this.alpha = this.alphaInterpolator.getInterpolation(this.progress);
                return;
            default:
                this.alpha = this.alphaInterpolator.getInterpolation(this.progress);
                return;
        }
    }

    public SwitchParticle(int variant, int[] intensities, int[] frames, int[] resourceIds) {
        // The variant must be set before the base constructor runs the overridden setup methods.
        this.variant = variant;
        super(intensities, frames, resourceIds);
    }
}
