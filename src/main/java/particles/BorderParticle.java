/*
 * Moves a particle around the edge of a rectangle spanning ±maxX and ±maxY. The movement follows a
 * wall-clock lap, not the particle's own elapsed time. isFinished advances the lap and stores the
 * current border point in cornerX and cornerY. updatePosition then places the particle at that
 * point, picks a size per mode and sets variant by which edge it is on. For modes 0 and 1 it also
 * sets a constant drift across that edge. Modes 2 and 3 run half a lap from modes 1 and 0, and
 * each mode has its own size and tilt range.
 */
package particles;

import android.view.animation.LinearInterpolator;

import interpolators.KeyframeInterpolator;

public final class BorderParticle extends BaseParticle {
    protected BorderParticle(int[] textures, int[] sizes, int[] colors, int type, int[] modes) {
        super(textures, sizes, colors, type, modes, false);
    }

    @Override
    protected final void updateRotation() {
        // Tilt range per mode is -20, 25, 10 or -10 degrees times the keyframe curve; any other
        // mode leaves rotation unchanged.
        switch (mode) {
            case 0:
                rotation = -20.0f * rotationInterpolator.getInterpolation(time);
                break;

            case 1:
                rotation = 25.0f * rotationInterpolator.getInterpolation(time);
                break;

            case 2:
                rotation = 10.0f * rotationInterpolator.getInterpolation(time);
                break;

            case 3:
                rotation = -10.0f * rotationInterpolator.getInterpolation(time);
                break;
        }
    }

    @Override
    protected final void updatePosition() {
        // variant becomes 0 on the top or bottom edge (cornerY at ±maxY) and 1 on a side edge; if
        // neither holds it keeps its old value. At an exact corner the cornerY test wins, giving
        // 0.
        if (cornerY != maxY && cornerY != -maxY) {
            if (cornerX == maxX || cornerX == -maxX) {
                variant = 1;
            }
        } else {
            variant = 0;
        }

        switch (mode) {
            case 0:
                // Spacing and size are the same fraction of the shorter view side: 1.6/3, 2/3, 1/3
                // and 2/3 for modes 0 to 3. For a 900 by 1600 view, mode 0 gives (int)(900 * 1.6 /
                // 3) = 480 and mode 2 gives 300.
                spacing = (int) (Math.min(width, height) * 1.6f / 3.0f);
                size = (int) (Math.min(width, height) * 1.6f / 3.0f);
                break;

            case 1:
                spacing = (int) (Math.min(width, height) * 2.0f / 3.0f);
                size = (int) (Math.min(width, height) * 2.0f / 3.0f);
                break;

            case 2:
                spacing = (int) (Math.min(width, height) * (1.0f / 3.0f));
                size = (int) (Math.min(width, height) * (1.0f / 3.0f));
                break;

            case 3:
                spacing = (int) (Math.min(width, height) * (2.0f / 3.0f));
                size = (int) (Math.min(width, height) * (2.0f / 3.0f));
                break;
        }

        // The velocity is constant because start and end are equal. It points across the edge the
        // particle sits on: X on side edges, Y on the top and bottom, scaled as randomOffset /
        // view size times the half-extent. The X tests come first, so at a corner X motion is
        // chosen.
        if (mode == 1 || mode == 0) {
            if (cornerX == maxX) {
                startVelocityX = ((1.0f * randomOffsetX()) / width) * maxX;
                endVelocityX = startVelocityX;
                startVelocityY = 0.0f;
                endVelocityY = 0.0f;
            } else if (cornerX == -maxX) {
                startVelocityX = ((1.0f * -randomOffsetX()) / width) * maxX;
                endVelocityX = startVelocityX;
                endVelocityY = 0.0f;
                startVelocityY = 0.0f;
            } else if (cornerY == maxY) {
                startVelocityX = 0.0f;
                endVelocityX = 0.0f;
                startVelocityY = ((1.0f * randomOffsetY()) / height) * maxY;
                endVelocityY = startVelocityY;
            } else if (cornerY == -maxY) {
                startVelocityX = 0.0f;
                endVelocityX = 0.0f;
                startVelocityY = ((1.0f * -randomOffsetY()) / height) * maxY;
                endVelocityY = startVelocityY;
            }

            timeScale = 1.0f;
        }

        // Starts at the border point, then shifts it. Side edges take half the scaled X offset and
        // top or bottom edges a third of the scaled Y offset. The shift is subtracted on the
        // positive side and added on the negative side, and at a corner both shifts apply.
        positionX = cornerX;
        positionY = cornerY;

        if (cornerX == maxX) {
            positionX -= scaleX(randomOffsetX()) / 2.0f;
        } else if (cornerX == -maxX) {
            positionX += scaleX(randomOffsetX()) / 2.0f;
        }

        if (cornerY == maxY) {
            positionY -= scaleY(randomOffsetY()) / 3.0f;
        } else if (cornerY == -maxY) {
            positionY += scaleY(randomOffsetY()) / 3.0f;
        }
    }

    @Override
    protected final boolean isSpecialMode() {
        switch (mode) {
            case 0:
            case 1:
                return true;
        }

        return (Object) this instanceof EdgeParticle;
    }

    @Override
    protected final void updateSize() {
        scale = 1.0f;
    }

    @Override
    protected final void createInterpolators() {
        final LinearInterpolator interpolator = new LinearInterpolator();
        positionXInterpolator = interpolator;
        positionYInterpolator = interpolator;
        sizeInterpolator = interpolator;
        alphaInterpolator = interpolator;

        // Keyframe values swing between -1 and 1; updateRotation multiplies the result by the
        // per-mode angle.
        final KeyframeInterpolator keyframeInterpolator = new KeyframeInterpolator(-1.0f, 1.0f, -1.0f, -1.0f, -1.0f);
        rotationInterpolator = keyframeInterpolator;
    }

    @Override
    protected final void setDefaultDurations() {
        // A zero in either bound means none was configured; both then become 8000 ms.
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 8000;
            maxDuration = 8000;
        }
    }

    /**
     * Wall-clock start of the current lap; 0 means the next isFinished call starts a new lap.
     */
    private long startTime = 0;
    /**
     * One lap of the border takes 3,600,000 ms, one hour.
     */
    private long cycleDuration = 1000 * 60 * 60;
    private float progress;
    /**
     * Current border point, written by isFinished and read by updatePosition and the edge tests,
     * so those reflect the latest isFinished call.
     */
    private float cornerX;
    private float cornerY;

    @Override
    protected final boolean isFinished() {
        // Besides returning its result, this method advances the border walk from wall-clock time,
        // apart from elapsed. The first call stamps the lap start.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        // Fraction of the hour-long lap, so 30 minutes in gives 0.5. Past 1 it is cleared and the
        // lap restarts from the next call.
        progress = (System.currentTimeMillis() - startTime) / (float) cycleDuration;

        if (progress > 1.0f) {
            startTime = 0;
            progress = 0.0f;
        }

        // Distance walked along the border rectangle, wrapped to a single lap
        float offset = maxY / 4.0f + maxX;
        final float halfPerimeter = maxX + maxY;
        // position is distance along a loop of length 4 * (maxX + maxY). With maxX = 100 and maxY
        // = 50, offset is 112.5, so mode 1 at progress 0 sits on the right edge at cornerY 37.5.
        float position = progress * 4.0f * halfPerimeter;

        // Modes 2 and 3 add 2 * maxX + 2 * maxY, half the loop, so they run opposite modes 1 and
        // 0; modes 0 and 3 also add maxX / 1.5. With the numbers above, mode 2 starts at 412.5, on
        // the left edge at cornerY -37.5.
        switch (mode) {
            case 0:
                position = position + offset + maxX / 1.5f;
                break;

            case 1:
                position += offset;
                break;

            case 2:
                offset = maxY * 2.0f + (position + offset);
                position = maxX * 2.0f + offset;
                break;

            case 3:
                offset = maxY * 2.0f + (position + offset);
                position = maxX * 2.0f + offset + maxX / 1.5f;
                break;
        }

        final float perimeter = halfPerimeter * 4.0f;

        // One subtraction folds a position between one and two laps back into the first lap.
        if (position > perimeter) {
            position -= perimeter;
        }

        final float doubleY = maxY * 2.0f;
        final float rightEnd = doubleY + maxX;
        final float bottomMiddle = 2.0f * maxX + doubleY;
        final float tripleX = maxX * 3.0f;
        final float bottomEnd = doubleY + tripleX;
        final float leftMiddle = 3.0f * maxY + tripleX;
        final float quadY = maxY * 4.0f;
        final float leftEnd = tripleX + quadY;
        final float lapEnd = maxX * 4.0f + quadY;

        // Eight segments trace the rectangle. The path runs from (0, maxY) along y = maxY to
        // (maxX, maxY), down x = maxX to (maxX, -maxY) and along y = -maxY to (-maxX, -maxY). It
        // then climbs x = -maxX and returns along y = maxY to (0, maxY). With maxX = 100 and maxY
        // = 50, position 250 falls in the fourth segment: cornerX = 300 - 250 = 50, cornerY = -50.
        if (position <= maxX) {
            cornerX = position;
            cornerY = maxY;
        } else if (position <= halfPerimeter) {
            cornerX = maxX;
            cornerY = halfPerimeter - position;
        } else if (position <= rightEnd) {
            cornerX = maxX;
            cornerY = -(maxY - (rightEnd - position));
        } else if (position <= bottomMiddle) {
            cornerX = bottomMiddle - position;
            cornerY = -maxY;
        } else if (position <= bottomEnd) {
            cornerX = -(maxX - (bottomEnd - position));
            cornerY = -maxY;
        } else if (position <= leftMiddle) {
            cornerX = -maxX;
            cornerY = -(leftMiddle - position);
        } else if (position <= leftEnd) {
            cornerX = -maxX;
            cornerY = position - leftMiddle;
        } else if (position <= lapEnd) {
            cornerX = -(lapEnd - position);
            cornerY = maxY;
        }

        // Finished once elapsed reaches totalDuration, whatever the lap progress.
        return elapsed >= totalDuration;
    }

    @Override
    protected final boolean isMovingX() {
        // True on the top and bottom edges, where the border point moves in X.
        return cornerX != maxX && cornerX != -maxX;
    }

    @Override
    protected final boolean isAtLeftEdge() {
        return cornerX == -maxX;
    }

    @Override
    protected final boolean isAtBottomEdge() {
        return cornerY == maxY;
    }
}
