/*
 * Defines a two-mode particle. Mode 0 is small and spins as it travels from an offset near the
 * -maxX, -maxY corner to just beyond the +maxX or +maxY edge. Mode 1 is larger, sits near that
 * corner, rocks up to 10 degrees and gets a constant Y velocity. Size, position and duration
 * branch on mode, and a non-null sizeFactors replaces the default size ratios.
 */
package particles;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolators.EaseInterpolator;
import interpolators.KeyframeInterpolator;

public final class PulseParticle extends BaseParticle {
    /**
     * Separate 0, 1, 0 keyframe curve that drives the mode-1 rocking.
     */
    private KeyframeInterpolator rotateInterpolator;

    @Override
    protected final void resetTransform() {
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.baseScale = 1.0f;
    }

    @Override
    protected final void resetVelocity() {
        // Only mode 1 gets a velocity: none in X and a constant -scaleY(randomOffsetY()) in Y.
        // Mode 0 leaves velocity untouched.
        if (this.mode == 1) {
            startVelocityX = 0.0f;
            endVelocityX = 0.0f;
            startVelocityY = -scaleY(randomOffsetY());
            endVelocityY = startVelocityY;
            timeScale = 1.0f;
        }
    }

    @Override
    protected final void computeSize() {
        // Default ratios of the shorter view side are 1/12 for mode 0 and 3/8 for mode 1, giving
        // 80 and 360 for a 960-wide view. A non-null sizeFactors replaces them with
        // sizeFactors[mode].
        switch (mode) {
            case 0:
                if (sizeFactors == null) {
                    size = (int) (Math.min(width, height) / 12.0f);
                } else {
                    size = (int) (Math.min(width, height) * sizeFactors[mode]);
                }

                break;

            case 1:
                if (sizeFactors == null) {
                    size = (int) (Math.min(width, height) * 3.0f / 8.0f);
                } else {
                    size = (int) (Math.min(width, height) * sizeFactors[mode]);
                }

                break;
        }
    }

    @Override
    protected final void randomizeRotation() {
        if (mode == 0) {
            rotationX = 0.0f;
            // Random spin of up to five full turns (1800 degrees), mode 0 only.
            rotationY = random.nextFloat() * 360.0f * 5.0f;
        }
    }

    @Override
    protected final void initPosition() {
        switch (mode) {
            case 0:
                final float sizeBase;

                // Mode 0 offsets its start by the mode-1 size, so a non-null sizeFactors needs
                // index 1 even here.
                if (sizeFactors != null) {
                    sizeBase = Math.min(width, height) * sizeFactors[1];
                } else {
                    sizeBase = Math.min(width, height) * 3.0f / 8.0f;
                }

                // speedBase scales that size by speeds[0] and speedFactors[0]; it feeds the start
                // Y offset.
                final float speedBase = sizeBase / speeds[0] * speedFactors[0];
                final float startYBase;

                if (mirrored) {
                    startX = minScaleX * maxX + scaleX((int) sizeBase);
                    startYBase = minScaleX * maxY;
                } else {
                    startX = -maxX + scaleX((int) sizeBase);
                    startYBase = -maxY;
                }

                startY = android.support.v4.media.StringMapHelper.multiplyAdd(scaleY((int) speedBase), 2.0f, 0.8f, startYBase);

                // A coin flip picks the exit. false aims past the y = maxY edge at 1.1 * maxY.
                // true aims past x = maxX, with endY between 0.75 and 1.0 of maxY.
                if (!random.nextBoolean()) {
                    endX = android.support.v4.media.MathHelper.addScaled(random.nextFloat(), maxX, 4.0f, maxX * 3.0f / 4.0f);
                    endY = maxY * 1.1f;
                } else {
                    endX = maxX * 1.1f;
                    endY = random.nextFloat() * maxY / 4.0f + maxY * 3.0f / 4.0f;
                }

                break;

            case 1:
                // Mirrored mode 1 draws separate start and end offsets; otherwise the end equals
                // the start, so the path itself has no length.
                if (mirrored) {
                    startX = maxX * minScaleX + scaleX(randomOffsetX());
                    endX = maxX * minScaleX + scaleX(randomOffsetX());
                    startY = maxY * minScaleY + scaleY(randomOffsetY());
                    endY = maxY * minScaleY + scaleY(randomOffsetY());
                } else {
                    startX = -maxX + scaleX(randomOffsetX());
                    endX = startX;
                    startY = -maxY + scaleY(randomOffsetY());
                    endY = startY;
                }

                break;
        }
    }

    @Override
    protected final void initScale() {
    }

    @Override
    protected final void updateAlpha() {
        // Alpha stays at full opacity in both modes.
        alpha = 1.0f;
    }

    @Override
    protected final void updateRotation() {
        switch (mode) {
            case 0:
                // Mode 0 uses the base rotation. Mode 1 tilts by 10 degrees times
                // rotateInterpolator, rising and falling back through its 0, 1, 0 keyframes.
                super.updateRotation();
                break;

            case 1:
                rotation = 10.0f * rotateInterpolator.getInterpolation(time);
                break;
        }
    }

    @Override
    protected final void updateSize() {
        scale = 1.0f;
    }

    @Override
    protected final void createInterpolators() {
        positionXInterpolator = new LinearInterpolator();
        positionYInterpolator = new LinearInterpolator();
        sizeInterpolator = new LinearInterpolator();
        rotationInterpolator = new LinearInterpolator();
        alphaInterpolator = new EaseInterpolator(0.125f);
        rotateInterpolator = new KeyframeInterpolator(0.0f, 1.0f, 0.0f);
        rotateInterpolator.setInterpolator(new DecelerateInterpolator(), 0);
        rotateInterpolator.setInterpolator(new AccelerateDecelerateInterpolator(), 1);
    }

    @Override
    protected final void setDefaultDurations() {
        // Unset bounds default to 10 to 18 s for mode 0 and a fixed 10 s for mode 1.
        switch (mode) {
            case 0:
                if (maxDuration == 0 || minDuration == 0) {
                    minDuration = 10000;
                    maxDuration = 18000;
                }

                break;

            case 1:
                if (maxDuration == 0 || minDuration == 0) {
                    minDuration = 10000;
                    maxDuration = 10000;
                }

                break;
        }
    }

    @Override
    protected final boolean isSpecialMode() {
        return mode == 1;
    }

    @Override
    protected final boolean isFinished() {
        return elapsed >= totalDuration;
    }

    protected PulseParticle(int[] textures, int[] sizes, int[] colors, int type, int[] modes) {
        super(textures, sizes, colors, type, modes, true);
    }
}
