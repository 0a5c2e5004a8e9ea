/*
 * Supplies the three hooks BaseParticle overrides for a horizontal sweep: fallback lifetimes,
 * start and end points that mirror each other off-screen, and an end test on elapsed time.
 */
package particles;

/**
 * Slides straight across the area at mid height: type 0 from left to right, any other from
 * right to left. It fades in and out, and the next one follows.
 */
public final class SlideParticle extends BaseParticle {
    protected SlideParticle(int[] textures, int[] sizes, int[] colors, int type, int[] modes) {
        super(textures, sizes, colors, type, modes, false);
    }

    @Override
    protected void setDefaultDurations() {
        // Either bound at zero replaces both, so min 1000 with max 0 becomes 3000 to 5000.
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 3000;
            maxDuration = 5000;
        }
    }

    @Override
    protected void initPosition() {
        // Adding the scaled size to maxX keeps the whole particle off-screen at both ends; with
        // edge 12 and mode 0 it runs from -12 to 12.
        float edge = maxX + scaleX(size);
        startX = mode == 0 ? -edge : edge;
        endX = -startX;
        startY = endY = randomRange(-maxY / 4.0f, maxY / 4.0f);
        startZ = endZ = 0;
    }

    @Override
    protected boolean isFinished() {
        // Ends as soon as elapsed reaches totalDuration, with no check on position.
        return elapsed >= totalDuration;
    }
}
