/*
 * Raises progress to a fixed whole power.
 */
package interpolators;

import android.view.animation.Interpolator;

/**
 * Accelerates from rest: the input raised to a whole power.
 */
public class PowerInterpolator implements Interpolator {
    private final int power;

    public PowerInterpolator(int power) {
        this.power = power;
    }

    @Override
    public float getInterpolation(float input) {
        // Power 2 maps 0.5 to 0.25; power 1 is linear, power 0 always gives 1.
        return (float) Math.pow(input, power);
    }
}
