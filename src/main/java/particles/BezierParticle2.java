/*
 * Moves a particle along a cubic Bezier curve from a point at +heightFactor down to one at
 * -heightFactor, with random horizontal ends and random control points. initPoints allocates the
 * PointF objects, and later steps write into them. initInterpolators wraps the two control points
 * in a BezierPath, and initControlPoints writes new coordinates into the same objects. Each frame,
 * updatePosition asks the path for the point at the current fraction. The particle ends when its
 * lifetime runs out or it drops below getMinHeight().
 */
package particles;

import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import interpolators.BezierPath;
import interpolators.EaseInterpolator;

public final class BezierParticle2 extends BaseParticle {
    /**
     * Created in initPoints and shared by reference with path, so changes made by
     * initControlPoints reach the curve through setControlPoints.
     */
    private PointF controlPoint1;
    private PointF controlPoint2;
    private BezierPath path;
    private PointF endPoint;
    private PointF startPoint;

    protected BezierParticle2(int[] widthFactors, int[] heightFactors, int[] sizeFactors) {
        super(widthFactors, heightFactors, sizeFactors);
    }

    @Override
    protected void initControlPoints() {
        // endX is startX plus a second random offset, so the horizontal travel is measured from
        // the start point rather than from the origin.
        startX = android.support.v4.media.RandomHelper.nextFloat(RANDOM, 2.0F, 1.0F) * widthFactor;
        endX = android.support.v4.media.RandomHelper.nextFloat(RANDOM, 2.0F, 1.0F) * widthFactor + startX;

        // The horizontal ends are copied into the PointF endpoints, which updatePosition passes to
        // the path; startPoint and endPoint must already exist, so initPoints has to run first.
        startPoint.x = startX;
        endPoint.x = endX;

        controlPoint1.x = android.support.v4.media.RandomHelper.nextFloat(RANDOM, 2.0F, 1.0F) * widthFactor;
        controlPoint1.y = android.support.v4.media.RandomHelper.nextFloat(RANDOM, 2.0F, 1.0F) * heightFactor;

        controlPoint2.x = android.support.v4.media.RandomHelper.nextFloat(RANDOM, 2.0F, 1.0F) * widthFactor;
        controlPoint2.y = android.support.v4.media.RandomHelper.nextFloat(RANDOM, 2.0F, 1.0F) * heightFactor;
        path.setControlPoints(controlPoint1, controlPoint2);
    }

    @Override
    protected void computeTranslationY() {
        // The vertical span is fixed at plus or minus heightFactor; for example, heightFactor 200
        // runs from y 200 to y -200.
        startY = heightFactor;
        endY = -heightFactor;

        startPoint.y = heightFactor;
        endPoint.y = endY;
    }

    @Override
    protected void computeTranslationZ() {
        startZ = range(startZMin, startZMax) * sizeFactor;
        // With constantZ the depth stays at startZ for the whole flight.
        endZ = !constantZ ? range(endZMin, endZMax) * sizeFactor : startZ;
        // If both depth ends come out zero, one shared value from range(0, sizeFactor) is used for
        // both, so the depth stays constant but is not always zero.
        if (startZ == 0.0F && endZ == 0.0F) {
            startZ = endZ = range(0.0F, sizeFactor);
        }
    }

    @Override
    protected void initRotation() {
        startRotation = 0.0F;
        // This is up to two full turns; for example, nextFloat 0.5 gives 360 degrees.
        endRotation = 720.0F * RANDOM.nextFloat();
    }

    @Override
    protected void initScale() {
        scaleX = 1.0F;
        scaleY = 1.0F;
    }

    @Override
    protected void initDurations() {
        // The defaults replace both bounds when either is zero, so a lone configured bound is
        // dropped; for example, max 5000 with min 0 becomes 12000 and 6000.
        if (maxDuration == 0 || minDuration == 0) {
            maxDuration = 12000;
            minDuration = 6000;
        }
    }

    @Override
    protected void computeAlpha() {
        alphaValue = interpolatorAlpha.getInterpolation(fraction);
    }

    @Override
    protected void updatePosition() {
        // Position comes from the curve at the raw fraction, not from interpolatorX or
        // interpolatorY.
        final PointF point = path.pointAt(fraction, startPoint, endPoint);
        posX = point.x;
        posY = point.y;

        if (interpolatorZ != null) {
            // This local fraction is the eased depth progress and shadows the field.
            float fraction = interpolatorZ.getInterpolation(this.fraction);
            extra = lerp(startZ, endZ, fraction);
        }
    }

    @Override
    protected void initPoints() {
        super.initPoints();
        startPoint = new PointF();
        endPoint = new PointF();
        // The first pair of default control points, before initControlPoints replaces them: upper
        // left and lower right of the factor box.
        controlPoint1 = new PointF(-widthFactor, heightFactor);
        controlPoint2 = new PointF(widthFactor, -heightFactor);
    }

    @Override
    protected void initInterpolators() {
        DecelerateInterpolator mainInterpolator = new DecelerateInterpolator();
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        EaseInterpolator alphaInterpolator = new EaseInterpolator(0.083333336F, 1.0F);

        interpolatorX = mainInterpolator;
        interpolatorY = linearInterpolator;
        interpolatorZ = linearInterpolator;

        interpolatorScale = linearInterpolator;
        interpolatorRotation = linearInterpolator;

        // controlPoint1 and controlPoint2 must already be set by initPoints, or the path is built
        // with null points.
        path = new BezierPath(controlPoint1, controlPoint2);
        interpolatorAlpha = alphaInterpolator;
    }

    @Override
    protected boolean isFinished() {
        return elapsed >= lifetime || posY < getMinHeight();
    }

}
