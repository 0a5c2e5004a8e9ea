/*
 * Two particle variants chosen by mode. In mode 0 the particle spins at random, starts left of and
 * above centre, moves in toward the middle with accelerating interpolators, and always gets a 3000
 * to 8000 duration. Every other mode uses linear interpolators, a keyframe alpha curve, random
 * start and end points within the range, and fills in 4000 to 8000 only when no duration was set.
 * resetScale and updateAngle check for mode 1 while the other overrides check for mode 0, so a
 * mode above 1 takes the base scale and angle but the non-zero branches everywhere else.
 */
package particles;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolators.EaseInterpolator;
import interpolators.KeyframeInterpolator;

public final class FadingParticle extends BaseParticle {

	// selects which variant's behaviour the overrides below use
	public final int mode;

	public FadingParticle(int mode, int[] colors, int[] border, int[] shapeBitmaps) {
		// set before super() so overrides called from the base constructor see it
		this.mode = mode;
		super(colors, border, shapeBitmaps);
	}

	@Override
	protected void resetScale() {
		// Mode 1 leaves scaleX and scaleY as they are, and updateAngle keeps its angle at 0.
		switch (mode) {
			case 1:
				// do nothing
				break;

			default:
				super.resetScale();
				break;
		}
	}

	@Override
	protected void updateAngle() {
		switch (mode) {
			case 1:
				angle = 0.0f;
				break;

			default:
				super.updateAngle();
				break;
		}
	}

	@Override
	protected void randomizeSpin() {
		switch (mode) {
			case 0:
				// Only mode 0 spins. Both the starting angle and the speed fall between -360 and
				// 360.
				spinBase = randomRange(-360.0f, 360.0f);
				spinSpeed = randomRange(-360.0f, 360.0f);
				break;

			default:
				// do nothing
				break;
		}
	}

	@Override
	protected void randomizeOffsets() {
		switch (mode) {
			case 0: {
				// Mode 0 starts left of centre and finishes nearer the middle. With rangeX = 100
				// and rangeY = 100, x starts in [-150, -40] and ends in [-50, 0], and y starts in
				// [120, 130] and ends in [0, 60].
				offsetX1 = randomRange(-1.5f * rangeX, -0.4f * rangeX);
				offsetX2 = randomRange(-0.5f * rangeX, 0.0f);
				offsetY1 = randomRange(1.2f * rangeY, 1.3f * rangeY);
				offsetY2 = randomRange(0.0f, 0.6f * rangeY);
				break;
			}

			default:
				float offsetX = randomRange(-1.0f, 1.0f) * rangeX;
				offsetX1 = offsetX;
				// The end point lies within half a range of the start. For example, with offsetX =
				// 40 and rangeX = 100, offsetX2 falls in [-10, 90].
				offsetX2 = randomRange(-0.5f, 0.5f) * rangeX + offsetX;
				float offsetY = randomRange(-1.0f, 1.0f) * rangeY;
				offsetY1 = offsetY;
				offsetY2 = randomRange(-0.5f, 0.5f) * rangeY + offsetY;
				shiftA = shiftB = randomRange(0, rangeR);
				break;
		}
	}

	@Override
	protected void advanceFrame() {
		switch (mode) {
			case 0:
				zoom = 1.0f;
				break;

			default:
				zoom = 1.0f;
				break;
		}
	}

	@Override
	protected void updateInterpolation() {
		switch (mode) {
			case 0:
				alpha = easeInterpolator.getInterpolation(progress);
				break;

			default:
				alpha = easeInterpolator.getInterpolation(progress);
				break;
		}
	}

	@Override
	protected boolean isFinished() {
		switch (mode) {
			case 0:
				// The test is strict, so a frame at exactly elapsed == duration still runs.
				return elapsed > duration;

			default:
				return elapsed > duration;
		}
	}

	@Override
	protected void initInterpolators() {
		switch (mode) {
			case 0:
				AccelerateInterpolator accelerate = new AccelerateInterpolator(2.0f);
				alphaInterpolator = accelerate;
				rotationInterpolator = accelerate;
				offsetInterpolator = accelerate;
				sizeInterpolator = accelerate;
				// Alpha for mode 0 comes from this ease, not from the accelerate instance shared
				// by the other channels.
				easeInterpolator = new EaseInterpolator(0.0f, 0.9f);
				scaleInterpolator = new LinearInterpolator();
				break;

			default:
				LinearInterpolator linear = new LinearInterpolator();
				alphaInterpolator = linear;
				rotationInterpolator = linear;
				offsetInterpolator = linear;
				sizeInterpolator = linear;
				scaleInterpolator = linear;
				easeInterpolator = new KeyframeInterpolator(0.0f, 1.5f, 0.5f, 1.5f, 0.5f, 1.5f, 0.5f, 1.5f, 0.0f);
				break;
		}
	}

	@Override
	protected void initDuration() {
		switch (mode) {
			case 0:
				// Mode 0 always overwrites the bounds, even ones set earlier.
				maxDuration = 8000;
				minDuration = 3000;
				break;

			default:
				if (maxDuration == 0 || minDuration == 0) {
					maxDuration = 8000;
					minDuration = 4000;
				}
				break;
		}
	}

}
