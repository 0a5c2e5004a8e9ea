/*
 * Three spinning particle variants chosen by mode. Mode 0 repeats, draws random angles, a scale
 * from 0.5 to 1 and a spin of up to ±720, and moves corner to corner between -range and +range.
 * Mode 1 flips its axes at random, spins up to ±360, skips advanceFrame, drifts sideways while
 * falling from rangeY to -1.2·rangeY, and hands each position to applyTranslation. Any other mode
 * starts at or above +rangeY, falls past -rangeY by an amount tied to speed, keeps alpha at 1 and
 * also finishes once it drops below getLimit().
 */
package particles;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import interpolators.EaseInterpolator;

import java.util.Random;

public final class SpinParticle extends BaseParticle {

	// selects which variant's behaviour the overrides below use
	public final int mode;

	public SpinParticle(int mode, int[] colors, int[] border, int[] shapeBitmaps) {
		// set before super() so overrides called from the base constructor see it
		this.mode = mode;
		super(colors, border, shapeBitmaps);
	}

	@Override
	protected boolean isRepeating() {
		switch (mode) {
			case 0:
				// Only mode 0 reports repeating.
				return true;

			default:
				return false;
		}
	}

	@Override
	protected void randomizeDirection() {
		switch (mode) {
			case 1:
				Random random = SpinParticle.random;
				// Each axis is mirrored with probability one half, and skew is cleared.
				flipX = (random.nextBoolean() ? 1.0f : -1.0f);
				flipY = (random.nextBoolean() ? 1.0f : -1.0f);
				skew = 0.0f;
				break;

			default:
				super.randomizeDirection();
				break;
		}
	}

	@Override
	protected void randomizeRotation() {
		switch (mode) {
			case 0:
				Random random = SpinParticle.random;
				// 2·nextFloat − 1 lies in [-1, 1), so each angle falls in [-360, 360).
				angleX = 360.0f * (2 * random.nextFloat() - 1);
				angleY = 360.0f * (2 * random.nextFloat() - 1);
				break;

			default:
				super.randomizeRotation();
				break;
		}
	}

	@Override
	protected void randomizeSpin() {
		Random random = SpinParticle.random;
		switch (mode) {
			case 0:
				spinBase = 0.0f;
				// For example, nextFloat = 0.25 gives 2·0.25 − 1 = -0.5, so spinSpeed = -360. Mode
				// 1 uses half this span.
				spinSpeed = 720.0f * (2 * random.nextFloat() - 1);
				break;

			case 1:
				spinBase = 0.0f;
				spinSpeed = 360.0f * (2 * random.nextFloat() - 1);
				break;

			default:
				super.randomizeSpin();
				break;
		}
	}

	@Override
	protected void advanceFrame() {
		switch (mode) {
			case 1:
				// do nothing
				break;

			default:
				super.advanceFrame();
				break;
		}
	}

	@Override
	protected void randomizeOffsets() {
		switch (mode) {
			case 0:
				// Mode 0 takes a fixed path from the (-range, -range) corner to (+range, +range),
				// with no random part.
				offsetX1 = -rangeX;
				offsetX2 = rangeX;

				offsetY1 = -rangeY;
				offsetY2 =  rangeY;

				shiftA = shiftB = randomRange(0, 0.0f);
				break;

			case 2:
				float baseX = randomRange(-this.rangeX, this.rangeX);
				offsetX1 = baseX;
				offsetX2 = android.support.v4.media.MathHelper.addScaled(android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f), this.rangeX, 6.0f, baseX);

				// Starts between rangeY and 1.2·rangeY, so at or above the top edge.
				float baseY = randomRange(this.rangeY, this.rangeY * 1.2f);
				offsetY1 = baseY;
				// The end lies beyond -rangeY by a fraction tied to speed. With rangeY = 500,
				// speed 200 and height 1000: -500 − 0.2·500 = -600. Multiplying by 1.0f first
				// makes the division floating point.
				offsetY2 = -this.rangeY - (getSpeed() * 1.0f / height) * this.rangeY;

				shiftA = shiftB = randomRange(0, rangeR);
				break;

			default:
				super.randomizeOffsets();
				break;
		}
	}

	@Override
	protected void resetScale() {
		switch (mode) {
			case 0:
				// nextFloat in [0, 1) gives a uniform scale in [0.5, 1.0).
				scaleX = scaleY = 0.5f + 0.5f * random.nextFloat();
				break;

			case 1:
				scaleX = scaleY = 1.0f;
				break;

			default:
				scaleX = scaleY = 1.0f;
				break;
		}
	}

	@Override
	protected void randomizeDrift() {
		switch (mode) {
			case 1:
				Random random = SpinParticle.random;
				// The start x is the random value scaled by 7/8 of rangeX.
				float offset = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f) * rangeX * 7.0f / 8.0f;
				offsetX1 = offset;
				offsetX2 = android.support.v4.media.MathHelper.addScaled(android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f), rangeX, 6.0f, offset);
				break;

			default:
				super.randomizeDrift();
				break;
		}
	}

	@Override
	protected void resetOffset() {
		switch (mode) {
			case 1:
				float offsetY = rangeY;
				offsetY1 = offsetY;
				// Mode 1 falls from +rangeY to 1.2 times past -rangeY.
				offsetY2 = -offsetY * 1.2f;
				break;

			default:
				super.resetOffset();
				break;
		}
	}

	@Override
	protected void updateInterpolation() {
		switch (mode) {
			case 0:
				alpha = easeInterpolator.getInterpolation(progress);
				break;

			case 1:
				alpha = easeInterpolator.getInterpolation(progress);
				break;

			default:
				// Any other mode stays fully opaque, which is why its initInterpolators sets no
				// easeInterpolator.
				alpha = 1.0f;
				break;
		}
	}

	@Override
	protected boolean isFinished() {
		switch (mode) {
			case 0:
				return elapsed >= duration;

			case 1:
				return elapsed >= duration;

			default:
				// Any other mode also stops once posY passes below getLimit(), which its offsetY2
				// below -rangeY makes reachable.
				return elapsed >= duration || posY < getLimit();
		}
	}

	@Override
	protected void updatePosition() {
		switch (mode) {
			case 1:
				super.updatePosition();
				// The position just computed by the base class is passed on together with target.
				applyTranslation(target, posX, posY);
				break;

			case 2:
				super.updatePosition();
				break;

			default:
				super.updatePosition();
				break;
		}
	}

	@Override
	protected void initInterpolators() {
		switch (mode) {
			case 0:
				alphaInterpolator = new LinearInterpolator();
				rotationInterpolator = new LinearOutSlowInInterpolator();
				offsetInterpolator = alphaInterpolator;
				sizeInterpolator = new LinearInterpolator();
				scaleInterpolator = new LinearInterpolator();
				easeInterpolator = new EaseInterpolator(0.125f);
				break;

			case 1:
				// Mode 1 assigns no offsetInterpolator here, so it keeps whatever value it already
				// had.
				alphaInterpolator = new LinearInterpolator();
				rotationInterpolator = new LinearInterpolator();
				sizeInterpolator = new AccelerateDecelerateInterpolator();
				scaleInterpolator = new LinearInterpolator();
				easeInterpolator = new EaseInterpolator(0.125f, 1.0f);
				break;

			default:
				alphaInterpolator = new LinearInterpolator();
				rotationInterpolator = new LinearInterpolator();
				offsetInterpolator = alphaInterpolator;
				sizeInterpolator = new AccelerateDecelerateInterpolator();
				scaleInterpolator = new LinearInterpolator();
				break;
		}
	}

	@Override
	protected void initDuration() {
		switch (mode) {
			case 0:
				if (maxDuration == 0 || minDuration == 0) {
					maxDuration = 14000;
					minDuration = 10000;
				}
				break;

			case 1:
				// Mode 1 always forces 10000 to 20000. The other modes set defaults only when a
				// bound is still zero.
				maxDuration = 20000;
				minDuration = 10000;
				break;

			default:
				if (maxDuration == 0 || minDuration == 0) {
					maxDuration = 11000;
					minDuration = 5000;
				}
				break;
		}
	}

}
