/*
 * Pins the numbers behind the animation interpolators and a few small math helpers: each is
 * evaluated at chosen inputs and compared with a hand-worked result, mostly within 1e-5, so any
 * change to their formulas shows up here.
 */
package interpolators;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.view.animation.AccelerateInterpolator;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterpolatorsTest {
    @Test
    public void keyframesPassThroughTheirValuesAtEvenTimes() {
        // The five values sit at the even times 0, 0.25, 0.5, 0.75 and 1, with straight lines
        // between them, so 0.125 is halfway from 0 to -15, giving -7.5.
        KeyframeInterpolator keyframes = new KeyframeInterpolator(0.0f, -15.0f, 0.0f, 10.0f, 0.0f);
        assertEquals(-15.0f, keyframes.getInterpolation(0.25f), 1e-5f);
        assertEquals(-7.5f, keyframes.getInterpolation(0.125f), 1e-5f);
        assertEquals(10.0f, keyframes.getInterpolation(0.75f), 1e-5f);
        assertEquals(0.0f, keyframes.getInterpolation(1.0f), 1e-5f);
        // AccelerateInterpolator set on segment 0 changes only that segment: at 0.125 the local
        // fraction 0.5 becomes 0.25, so the value is -15 * 0.25 = -3.75.
        keyframes.setInterpolator(new AccelerateInterpolator(), 0);
        assertEquals(-15.0f * 0.25f, keyframes.getInterpolation(0.125f), 1e-5f);
    }

    @Test
    public void easeRisesHoldsAndFalls() {
        // With 0.1 and 0.875 the curve is halfway up at 0.05, holds 1 at 0.5 and is back to 0 at
        // 1.
        EaseInterpolator ease = new EaseInterpolator(0.1f, 0.875f);
        assertEquals(0.0f, ease.getInterpolation(0.0f), 0f);
        assertEquals(0.5f, ease.getInterpolation(0.05f), 1e-5f);
        assertEquals(1.0f, ease.getInterpolation(0.5f), 0f);
        assertEquals(0.0f, ease.getInterpolation(1.0f), 1e-5f);
        // A second value of 1.0 keeps the end at 1, the one-argument form gives 0.5 at 0.9375, and
        // a first value of 0 is already at 1 at time 0; PowerInterpolator(3) at 0.5 gives 0.5
        // cubed, 0.125.
        assertEquals(1.0f, new EaseInterpolator(0.125f, 1.0f).getInterpolation(1.0f), 0f);
        assertEquals(0.5f, new EaseInterpolator(0.125f).getInterpolation(0.9375f), 1e-5f);
        assertEquals(1.0f, new EaseInterpolator(0.0f, 0.9f).getInterpolation(0.0f), 0f);
        assertEquals(0.125f, new PowerInterpolator(3).getInterpolation(0.5f), 0f);
    }

    @Test
    public void bezierPathRunsBetweenItsEnds() {
        BezierPath path = new BezierPath(new PointF(-1, 1), new PointF(1, -1));
        PointF from = new PointF(0, 10);
        PointF to = new PointF(4, -10);
        // Whatever the control points, t 0 and t 1 land exactly on from and to.
        assertEquals(new PointF(0, 10), new PointF(path.pointAt(0, from, to).x, path.pointAt(0, from, to).y));
        assertEquals(new PointF(4, -10), new PointF(path.pointAt(1, from, to).x, path.pointAt(1, from, to).y));
        path.setControlPoints(new PointF(2, 0), new PointF(2, 0));
        // With both control points at (2, 0), the x at t 0.5 is 2, halfway from 0 to 4.
        assertEquals(2.0f, path.pointAt(0.5f, from, to).x, 1e-5f);
    }

    @Test
    public void particleFormulasGiveWhatTheirCallersUse() {
        // A fixed seed makes the 100 draws repeatable, and each must fall in [-1, 1).
        Random random = new Random(1);
        for (int i = 0; i < 100; i++) {
            float draw = android.support.v4.media.RandomHelper.nextFloat(random, 2.0f, 1.0f);
            assertEquals(true, draw >= -1.0f && draw < 1.0f);
        }
        assertEquals(7.0f, android.support.v4.media.MathHelper.addScaled(2, 3, 6, 6), 0f);
        assertEquals(5.0f, androidx.constraintlayout.motion.utils.MathUtils.subtractScaled(2, 3, 6, 6), 0f);
        // The first call differs from (1, 1) only in its last argument and the second only in its
        // third, so 90 and 180 fix which axis each argument moves along and the angle's sign.
        assertEquals(90.0f, com.taboola.android.utils.MiscUtils.directionDegrees(1, 1, 1, 5), 1e-4f);
        assertEquals(180.0f, com.taboola.android.utils.MiscUtils.directionDegrees(1, 1, -3, 1), 1e-4f);
    }
}
