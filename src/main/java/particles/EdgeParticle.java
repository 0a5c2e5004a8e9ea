/*
 * A particle that moves from y = maxY to y = -maxY along one randomly chosen x, with z held at 0,
 * and repeats that path. Its durations default to 4000–6000 when either bound is unset.
 */
package particles;

/**
 * Rises from the bottom edge at a random place to the top edge, and starts again there.
 */
public final class EdgeParticle extends BaseParticle {
    protected EdgeParticle(int[] textures, int[] sizes, int[] colors) {
        super(textures, sizes, colors);
    }

    @Override
    protected void setDefaultDurations() {
        // Both bounds are reset together, so one bound left at zero discards the other, even if it
        // was set.
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 4000;
            maxDuration = 6000;
        }
    }

    @Override
    protected void initPosition() {
        startX = endX = randomRange(-maxX, maxX);
        startY = maxY;
        endY = -maxY;
        startZ = endZ = 0;
    }

    @Override
    protected boolean isRepeating() {
        return true;
    }

    @Override
    protected boolean isFinished() {
        return elapsed >= totalDuration;
    }
}
