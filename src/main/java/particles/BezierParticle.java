/*
 * Moves a particle along a curve from BezierPath, from pointA to pointB and bent by two control
 * points, while it spins and fades. initPoints must run before initInterpolators, because the path
 * is built from controlA and controlB, and before resetOffset and randomizeDrift, which write into
 * the point objects. randomizeDrift then sets new end points and controls, and updatePosition
 * samples the path at each frame's progress.
 */
package particles;

import android.animation.TimeInterpolator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolators.BezierPath;
import interpolators.EaseInterpolator;

import java.util.Random;

public final class BezierParticle extends BaseParticle {

	/**
	 * Built in initInterpolators from the same PointF objects held in controlA and controlB.
	 * randomizeDrift sets new controls on it through setControls.
	 */
	private BezierPath bezier;

	/**
	 * Start and end of the path; resetOffset sets their y and randomizeDrift sets their x, each
	 * alongside the matching offset field.
	 */
	private PointF pointA, pointB;
	private PointF controlA, controlB;

	protected BezierParticle(int[] colors, int[] border, int[] shapeBitmaps) {
		super(colors, border, shapeBitmaps);
	}

	@Override
	protected void randomizeSpin() {
		spinBase = 0.0f;
		// Spin is never negative here: nextFloat is in [0, 1), so spinSpeed is in [0, 720). For
		// example, 0.5 gives 360.
		spinSpeed = random.nextFloat() * 720.0f;
	}

	@Override
	protected void resetScale() {
		scaleX = scaleY = 1.0f;
	}

	@Override
	protected void resetOffset() {
		float offset = rangeY;
		// The path always runs from +rangeY to -rangeY. With rangeY = 300, pointA.y is 300 and
		// pointB.y is -300.
		offsetY1 = offset;
		offsetY2 = -offset;
		pointA.y = offset;
		pointB.y = -offset;
	}

	@Override
	protected void randomizeShift() {
		shiftA = shiftB = randomRange(0, rangeR);
	}

	@Override
	protected void randomizeDrift() {
		Random random = BezierParticle.random;
		float pointX1 = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f) * rangeX;
		// The end x is the start x plus a second scaled random value, so the horizontal travel is
		// measured from wherever the particle starts.
		float pointX2 = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f) * rangeX + pointX1;

		offsetX1 = pointX1;
		offsetX2 = pointX2;

		pointA.x = pointX1;
		pointB.x = pointX2;

		controlA.x = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f) * rangeX;
		controlA.y = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f) * rangeY;

		controlB.x = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f) * rangeX;
		controlB.y = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f) * rangeY;

		// The control points were changed in place above, and this call passes them back to the
		// path.
		bezier.setControls(controlA, controlB);
	}

	@Override
	protected void initPoints() {
		super.initPoints();

		pointA = new PointF();
		pointB = new PointF();

		controlA = new PointF(-rangeX, rangeY);
		controlB = new PointF( rangeX, -rangeY);
	}

	@Override
	protected void initDuration() {
		// Fills in 8000 to 16000 only when either bound is still zero, so bounds set earlier are
		// kept.
		if (maxDuration == 0 || minDuration == 0) {
			maxDuration = 16000;
			minDuration = 8000;
		}
	}

	@Override
	protected void initInterpolators() {
		alphaInterpolator = new DecelerateInterpolator();
		LinearInterpolator linear = new LinearInterpolator();
		rotationInterpolator = linear;
		// Offset easing shares the decelerate instance used for alpha.
		offsetInterpolator = alphaInterpolator;
		sizeInterpolator = linear;
		scaleInterpolator = linear;

		bezier = new BezierPath(controlA, controlB);

		easeInterpolator = new EaseInterpolator(1.0f / 12, 1.0f);
	}

	@Override
	protected boolean isFinished() {
		// Ends on time, or early once the curve carries posY below getLimit().
		return elapsed >= duration || posY < getLimit();
	}

	@Override
	protected void updateInterpolation() {
		alpha = easeInterpolator.getInterpolation(progress);
	}

	@Override
	protected void updatePosition() {
		// Position comes straight from the path at linear progress; offsetInterpolator shapes only
		// the shift.
		PointF current = bezier.pointAt(progress, pointA, pointB);
		posX = current.x;
		posY = current.y;

		TimeInterpolator interpolator = offsetInterpolator;
		if (interpolator != null) {
			// This local shadows the field, so this.progress names the raw value.
			float progress = interpolator.getInterpolation(this.progress);
			lerpShift = lerp(shiftA, shiftB, progress);
		}
	}

}
