/*
 * Spinning particle whose behaviour is chosen by variant, and for variant 2 and others also by
 * kind. Variants 0 and 1 use fixed paths, durations and interpolators. Variant 2 is set by the
 * second constructor; with kind 0 it bursts outward on a circle, and with kind 1 it turns in
 * place. Each lifecycle override switches on the same variant value, so a new variant must be
 * handled in every switch, or it falls through to the default branch there.
 */
package particles;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import interpolators.EaseInterpolator;

public final class SpinParticle2 extends BaseParticle {

    public final int variant;

    public SpinParticle2(int variant, int[] widthFactors, int[] heightFactors, int[] sizeFactors) {
        this.variant = variant;
        super(widthFactors, heightFactors, sizeFactors);
    }

    public SpinParticle2(int[] widthFactors, int[] heightFactors, int[] radiusFactors, int colorFactor, int[] opacityFactors) {
        this.variant = 2;
        super(widthFactors, heightFactors, radiusFactors, colorFactor, opacityFactors, true);
    }

    @Override
    protected void initAlpha() {
        switch (variant) {
            case 0:
                // Variants 0 and 1 start fully opaque; the other variants use the base alpha
                // setup.
                alpha = 1F;
                break;
            case 1:
                alpha = 1F;
                break;
            default:
                super.initAlpha();
        }
    }

    @Override
    protected void initRotation() {
        switch (variant) {
            case 0: {
                startRotation = 0.0F;
                // Up to five full turns; for example, nextFloat 0.5 gives 900 degrees.
                endRotation = RANDOM.nextFloat() * 360.0F * 5.0F;
                break;
            }
            case 1: {
                startRotation = 0.0F;
                endRotation = RANDOM.nextFloat() * 360.0F * 5.0F;
                break;
            }
            case 2:
            default: {
                switch (kind) {
                    case 0: {
                        startRotation = 0.0F;
                        // Kind 0 turns between -720 and 720 degrees, so the direction of spin is
                        // random.
                        endRotation = 720.0F * (2.0F * RANDOM.nextFloat() - 1.0F);
                        break;
                    }
                    case 1: {
                        startRotation = 0.0F;
                        // Kind 1 makes exactly one full turn backwards; kinds other than 0 and 1
                        // leave rotation untouched.
                        endRotation = -360.0F;
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void initScale() {
        switch (variant) {
            case 0: {
                // Variant 0 neither sets a scale nor calls the base, so it keeps whatever scale it
                // already has.
                break;
            }
            case 2: {
                switch (kind) {
                    case 0: {
                        // Uniform scale from 0.5 up to 1.0, so the shape is not stretched.
                        scaleX = (0.5F * RANDOM.nextFloat()) + 0.5F;
                        scaleY = scaleX;
                        break;
                    }
                    case 1: {
                        scaleX = 1.0F;
                        scaleY = scaleX;
                        break;
                    }
                }
                break;
            }
            default:
                super.initScale();
                break;
        }
    }

    @Override
    protected void initDurations() {
        switch (variant) {
            case 1: {
                // Variants 1 and 0 always overwrite the durations, even configured ones; only the
                // default branch respects configured values.
                maxDuration = 12000;
                minDuration = 6000;
                break;
            }
            case 0: {
                minDuration = 10000;
                maxDuration = 18000;
                break;
            }
            default: {
                switch (kind) {
                    case 0: {
                        if (maxDuration == 0 || minDuration == 0) {
                            maxDuration = 16000;
                            minDuration = 8000;
                        }
                        break;
                    }
                    case 1: {
                        if (maxDuration == 0 || minDuration == 0) {
                            // Equal bounds give kind 1 a fixed 20 second duration.
                            maxDuration = 20000;
                            minDuration = 20000;
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void computeTranslation() {
        switch (variant) {
            case 1: {
                // Variant 1 starts just past the right edge and ends in the left half of the box,
                // dropping from the top 30 percent of the height to the bottom 20 percent.
                startX = widthFactor * 1.1f;
                endX = range(0.0f, widthFactor * 0.5f);

                startY = range(0.7f * heightFactor, heightFactor);
                endY = range(0.0f, heightFactor * 0.2f);
                break;
            }
            case 0: {
                // Variant 0 starts just beyond the left edge, near the vertical centre, and
                // crosses to the right edge or to the far vertical edge, chosen by a coin flip.
                startX = range(-widthFactor * 1.2f, -widthFactor * 1.1f);
                startY = range(-heightFactor / 4f, heightFactor / 4f);

                if (RANDOM.nextBoolean()) {
                    endX = widthFactor * 1.1f;
                    final float offset = heightFactor * 3.0F / 4.0F;
                    endY = android.support.v4.media.MathHelper.addScaled(RANDOM.nextFloat(), heightFactor, 4.0F, offset);
                } else {
                    final float offset = widthFactor * 3.0F / 4.0F;
                    endX = android.support.v4.media.MathHelper.addScaled(RANDOM.nextFloat(), widthFactor, 4.0F, offset);
                    endY = heightFactor * 1.1f;
                }

                break;
            }
            case 2:
            default:
                switch (kind) {
                    case 0:
                        if (randomized) {
                            // This uses the minimum of the start range directly, not a random
                            // value inside it.
                            startX = widthFactor * startXMin;
                            startY = heightFactor * startYMin;
                        } else {
                            startX = 0.0F;
                            startY = 0.0F;
                        }

                        final float angle = RANDOM.nextFloat() * 360.0F;
                        // The burst radius depends on scaleX, so initScale must already have run;
                        // for example, factors 30 and 40 with scaleX 1 give hypot 50 and a radius
                        // of 75.
                        final float currentRadius = (float) Math.hypot(widthFactor, heightFactor) * scaleX * 1.5f;
                        final double radians = (float) (angle * Math.PI / 180.0);
                        // Sine goes to x and cosine to y, so an angle of 0 points along +y; an
                        // angle of 90 with radius 75 moves x by 75 and leaves y about the same.
                        endX = startX + (float) (Math.sin(radians) * currentRadius);
                        endY = startY + (float) (Math.cos(radians) * currentRadius);
                        break;
                    case 1:
                        // Kind 1 starts and ends at the same point, so it rotates without moving.
                        if (randomized) {
                            endX = widthFactor * startXMin;
                            startX = endX;
                            endY = heightFactor * startYMin;
                            startY = endY;
                        } else {
                            endX = 0.0F;
                            startX = 0.0F;
                            endY = 0.0F;
                            startY = 0.0F;
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void computeRadius() {
        switch (variant) {
            case 0:
                // The integer cast truncates; for example, bounds of 300 by 200 give 200/12, which
                // is 16.
                radius = (int) (Math.min(boundsWidth, boundsHeight) / 12.0F);
                break;
            case 2:
                switch (kind) {
                    case 0:
                        // A per-kind radius factor is used only when factors exist and the
                        // particle fades; otherwise kind 0 takes 10 percent of boundsWidth and
                        // kind 1 takes a third of it, for example 30 and 100 at a width of 300.
                        if (radiusFactors != null && fading) {
                            radius = (int) (boundsWidth * radiusFactors[kind]);
                        } else {
                            radius = (int) (boundsWidth * 0.1F);
                        }
                        break;
                    case 1:
                        if (radiusFactors != null && fading) {
                            radius = (int) (boundsWidth * radiusFactors[kind]);
                        } else {
                            radius = (int) (boundsWidth / 3.0F);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void computeAlpha() {
        switch (variant) {
            case 0:
                // Variant 0 stays fully opaque, which is why its interpolator setup sets no alpha
                // interpolator.
                alphaValue = 1.0F;
                break;
            case 1:
                alphaValue = interpolatorAlpha.getInterpolation(fraction);
                break;
            default:
                switch (kind) {
                    case 0:
                        alphaValue = interpolatorAlpha.getInterpolation(fraction);
                        break;
                    case 1:
                        alphaValue = 1.0F;
                        break;
                }
                break;
        }
    }

    @Override
    protected void initInterpolators() {
        switch (variant) {
            case 1: {
                // The accelerate factor 2.0 makes variant 1 start slowly and speed up along its
                // path, its depth and its scale.
                final AccelerateInterpolator mainInterpolator = new AccelerateInterpolator(2.0f);
                final LinearInterpolator rotInterpolator = new LinearInterpolator();
                final EaseInterpolator alphaInterpolator = new EaseInterpolator(0.0f, 0.9f);

                interpolatorX = mainInterpolator;
                interpolatorY = mainInterpolator;
                interpolatorZ = mainInterpolator;

                interpolatorScale = mainInterpolator;
                interpolatorRotation = rotInterpolator;
                interpolatorAlpha = alphaInterpolator;
                break;
            }
            case 0: {
                final LinearInterpolator mainInterpolator = new LinearInterpolator();

                interpolatorX = mainInterpolator;
                interpolatorY = mainInterpolator;

                interpolatorScale = mainInterpolator;
                interpolatorRotation = mainInterpolator;
                break;
            }
            default: {
                // The default branch decelerates movement but keeps scale and rotation linear, so
                // the spin rate stays even while the motion slows.
                final DecelerateInterpolator mainInterpolator = new DecelerateInterpolator();
                final LinearInterpolator scaleInterpolator = new LinearInterpolator();
                final LinearInterpolator rotInterpolator = new LinearInterpolator();
                final EaseInterpolator alphaInterpolator = new EaseInterpolator(0.0f, 0.125f);

                interpolatorX = mainInterpolator;
                interpolatorY = mainInterpolator;

                interpolatorScale = scaleInterpolator;
                interpolatorRotation = rotInterpolator;
                interpolatorAlpha = alphaInterpolator;
                break;
            }
        }
    }

    @Override
    protected boolean isFading() {
        switch (variant) {
            case 2:
            case 0:
                return true;
            default:
                return (Object) this instanceof PulseParticle;
        }
    }

    @Override
    protected boolean isFinished() {
        switch (variant) {
            case 1:
                // Variant 1 ends strictly after its lifetime; the other variants end at the
                // lifetime exactly.
                return elapsed > lifetime;
            case 2:
            case 0:
                return elapsed >= lifetime;
            default:
                return elapsed >= lifetime;
        }
    }
}
