/*
 * Two particle variants chosen by constructor. The plain constructor gives mode 0: no spin,
 * unchanged scale, angle kept at 0, random start and end points, a keyframe alpha curve, and an
 * end once elapsed passes duration. The indexed constructor gives mode 1: it rotates by a random
 * ±0.5 step, derives spacing from the shorter view side, places itself per shapeIndex using
 * computeWave and computeOffset, stays opaque, and never reports itself finished. In mode 1,
 * shapeIndex decides the spacing, the angle and the position alike.
 */
package particles;

import android.view.animation.LinearInterpolator;

import interpolators.KeyframeInterpolator;

public final class WobbleParticle extends BaseParticle {

	// selects which variant's behaviour the overrides below use
	public final int mode;

	public WobbleParticle(int[] colors, int[] border, int[] shapeBitmaps) {
		// set before super() so overrides called from the base constructor see it
		this.mode = 0;
		super(colors, border, shapeBitmaps);
	}

	public WobbleParticle(int[] colors, int[] border, int[] shapeBitmaps, int size, int[] containerIndices) {
		this.mode = 1;
		// The indexed constructor passes true to the base constructor and selects mode 1.
		super(colors, border, shapeBitmaps, size, containerIndices, true);
	}

	@Override
	protected boolean isRotating() {
		switch (mode) {
			case 1:
				return true;

			default:
				// Mode 0 reports rotating only when this object is also a PulseParticle.
				return (Object) this instanceof PulseParticle;
		}
	}

	@Override
	protected void resetScale() {
		switch (mode) {
			case 0:
				// do nothing
				break;

			default:
				super.resetScale();
				break;
		}
	}

	@Override
	protected void randomizeSpin() {
		switch (mode) {
			case 0:
				// do nothing
				break;

			default:
				super.randomizeSpin();
				break;
		}
	}

	@Override
	protected void randomizeSpinStep() {
		switch (mode) {
			case 1:
				// The direction is chosen once per randomization; updateAngle then adds this step
				// on every call.
				angleStep = random.nextBoolean() ? 0.5f : -0.5f;
				break;

			default:
				// do nothing
				break;
		}
	}

	@Override
	protected void randomizeOffsets() {
		switch (mode) {
			case 0:
				float offsetX = randomRange(-1.0f, 1.0f) * rangeX;
				offsetX1 = offsetX;
				offsetX2 = randomRange(-0.5f, 0.5f) * rangeX + offsetX;

				float offsetY = randomRange(-1.0f, 1.0f) * rangeY;
				offsetY1 = offsetY;
				offsetY2 = randomRange(-0.5f, 0.5f) * rangeY + offsetY;

				// The shift is limited to 40% of rangeR.
				shiftA = shiftB = randomRange(0, rangeR * 0.4f);
				break;

			default:
				super.randomizeOffsets();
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
				alpha = 1.0f;
				break;
		}
	}

	@Override
	protected void updateAngle() {
		switch (mode) {
			case 0:
				angle = 0.0f;
				break;

			default:
				// Shapes 0 and 1 never rotate. Shapes 2 to 6 step the angle and wrap it to 0 once
				// its magnitude passes 360. With a step of 0.5, that happens on the 721st call, at
				// 360.5. Other indices leave the angle untouched.
				switch (shapeIndex) {
					case 0:
					case 1:
						angle = 0.0f;
						break;

					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						angle += angleStep;
						if (Math.abs(angle) > 360.0f) angle = 0.0f;
						break;
				}
				break;
		}
	}

	@Override
	protected void computeSpacing() {
		switch (mode) {
			case 1:
				float magnitude = 0;
				switch (shapeIndex) {
					case 0:
						// Spacing is a fraction of the shorter view side. With 1080×1920, shape 0
						// gets 540, and shape 4 gets 1080/8.5 ≈ 127.06, which becomes 127 after
						// the int cast.
						magnitude = Math.min(width, height) / 2.0f;
						break;

					case 1:
						magnitude = Math.min(width, height) / 2.3f;
						break;

					case 2:
					case 5:
						magnitude = Math.min(width, height) / 8.0f;
						break;

					case 3:
					case 6:
						magnitude = Math.min(width, height) / 6.5f;
						break;

					case 4:
						magnitude = Math.min(width, height) / 8.5f;
						break;

					default:
						// An unknown shape returns early and leaves spacing at its previous value.
						return;
				}
				spacing = (int) magnitude;
				break;

			default:
				// do nothing
				break;
		}
	}

	@Override
	protected void updatePosition() {
		switch (mode) {
			case 1:
				float nextX, nextY;
				switch (shapeIndex) {
					case 0:
						// Shapes 0, 2, 3 and 4 are anchored at (+rangeX, +rangeY) and move toward
						// negative values. Shapes 1, 5 and 6 mirror this from (-rangeX, -rangeY).
						// The per-shape factors scale the wave and the vertical travel.
						nextX = androidx.constraintlayout.motion.utils.MathUtils.subtractScaled(computeWave(nextJitter()), 7.0f, 8.0f, rangeX);
						posX = nextX;
						nextY = rangeY - computeOffset(getSpeed());
						posY = nextY;
						break;

					case 1:
						nextX = android.support.v4.media.MathHelper.addScaled(computeWave(nextJitter()), 7.0f, 8.0f, -rangeX);
						posX = nextX;
						nextY = -rangeY + computeOffset(getSpeed());
						posY = nextY;
						break;

					case 2:
						nextX = rangeX - computeWave(nextJitter()) * 1.5f;
						posX = nextX;
						nextY = rangeY - computeOffset(getSpeed()) * 3.0f;
						posY = nextY;
						break;

					case 3:
						nextX = rangeX - computeWave(nextJitter()) * 1.2f;
						posX = nextX;
						nextY = rangeY - computeOffset(getSpeed()) * 4.0f;
						posY = nextY;
						break;

					case 4:
						nextX = rangeX - computeWave(nextJitter()) * 3.5f;
						posX = nextX;
						nextY = rangeY - computeOffset(getSpeed()) * 1.5f;
						posY = nextY;
						break;

					case 5:
						nextX = -rangeX + computeWave(nextJitter()) * 0.8f;
						posX = nextX;
						nextY = -rangeY + computeOffset(getSpeed()) * 3.0f;
						posY = nextY;
						break;

					case 6:
						// Indices outside 0 to 6 match no case and keep the previous position.
						nextX = -rangeX + computeWave(nextJitter());
						posX = nextX;
						nextY = -rangeY + computeOffset(getSpeed()) * 1.2f;
						posY = nextY;
						break;
				}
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
				LinearInterpolator linear = new LinearInterpolator();
				alphaInterpolator = linear;
				rotationInterpolator = linear;
				offsetInterpolator = linear;
				sizeInterpolator = linear;
				scaleInterpolator = linear;
				easeInterpolator = new KeyframeInterpolator(0.0f, 1.5f, 0.5f, 1.5f, 0.5f, 1.5f, 0.5f, 1.5f, 0.0f);
				break;

			default:
				super.initInterpolators();
				break;
		}
	}

	@Override
	protected void initDuration() {
		switch (mode) {
			case 0:
				if (maxDuration == 0 || minDuration == 0) {
					maxDuration = 8000;
					minDuration = 4000;
				}
				break;

			default:
				// Mode 1 uses the base duration rules unchanged.
				super.initDuration();
				break;
		}
	}

	@Override
	protected boolean isFinished() {
		switch (mode) {
			case 0:
				return elapsed > duration;

			default:
				// Mode 1 never finishes on its own, so any end must come from outside this method.
				return false;
		}
	}

}
