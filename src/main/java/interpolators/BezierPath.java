/*
 * Evaluates a cubic Bezier whose control points are copied in and kept, while the end points come
 * with each pointAt call, so one instance bends any number of start and end pairs the same way.
 * pointAt writes into a single PointF owned here and returns it.
 */
package interpolators;

import android.graphics.PointF;

/**
 * A cubic Bezier curve between two end points that the caller passes, bent by two control
 * points that it holds.
 */
public class BezierPath {
    private final PointF controlA = new PointF();
    private final PointF controlB = new PointF();
    private final PointF point = new PointF();

    public BezierPath(PointF controlA, PointF controlB) {
        setControls(controlA, controlB);
    }

    public void setControls(PointF controlA, PointF controlB) {
        // set copies the coordinates, so the caller may change or reuse its own PointF afterwards.
        this.controlA.set(controlA);
        this.controlB.set(controlB);
    }

    public void setControlPoints(PointF controlA, PointF controlB) {
        setControls(controlA, controlB);
    }

    /**
     * The point at t (0 to 1) of the curve from `from` to `to`; the same instance each call.
     */
    public PointF pointAt(float t, PointF from, PointF to) {
        float u = 1 - t;
        // Bernstein weights that always sum to 1: t = 0.5 gives 0.125, 0.375, 0.375, 0.125; t = 0
        // returns from, t = 1 returns to.
        float a = u * u * u;
        float b = 3 * u * u * t;
        float c = 3 * u * t * t;
        float d = t * t * t;
        point.set(a * from.x + b * controlA.x + c * controlB.x + d * to.x,
                a * from.y + b * controlA.y + c * controlB.y + d * to.y);
        // The next call overwrites this point, so a caller keeping a result must copy it.
        return point;
    }
}
