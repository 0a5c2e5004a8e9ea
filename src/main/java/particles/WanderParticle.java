/*
 * Brings a particle in from beyond an edge of the factor box to the origin, or to a randomized end
 * point. It keeps a fixed heading toward its destination and a fixed depth. Opacity is eased and
 * capped by a per-particle random factor. The particle ends when its lifetime is over or its alpha
 * reaches zero.
 */
package particles;

import android.view.animation.LinearInterpolator;
import interpolators.EaseInterpolator;

public final class WanderParticle extends BaseParticle {
  private float speedFactor;

  protected WanderParticle(int[] widthFactors, int[] heightFactors, int[] sizeFactors) {
    super(widthFactors, heightFactors, sizeFactors);
  }

  @Override
  protected void initSpeedFactor() {
    // Peak opacity ranges from 0.3 up to 1.0 for nextFloat values from 0 up to 1.
    speedFactor = 0.3F + 0.7F * RANDOM.nextFloat();
  }

  @Override
  protected void initRotation() {
    // The heading comes from the start and end coordinates present when this runs, and start and
    // end match, so the particle does not spin.
    this.startRotation = com.taboola.android.utils.MiscUtils.directionDegrees(startX, startY, endX, endY);
    this.endRotation = startRotation;
  }

  @Override
  protected void initScale() {
    scaleX = range(scaleXMin, scaleXMax);
    scaleY = range(scaleYMin, scaleYMax);

    if (scaleX == 0.0F && scaleY == 0.0F) {
      // If no scale is configured, the particle is stretched along x by 1.0 to 1.4 with a scaleY
      // of 0.
      scaleX = 1.0F + 0.4F * RANDOM.nextFloat();
      scaleY = 0.0F;
    }
  }

  @Override
  protected void initDurations() {
    // Either bound being zero resets both to 2500 and 500 ms.
    if (maxDuration == 0 || minDuration == 0) {
      maxDuration = 2500;
      minDuration = 500;
    }
  }

  @Override
  protected void computeTranslation() {
    if (RANDOM.nextBoolean()) {
      startX = android.support.v4.media.RandomHelper.nextFloat(RANDOM, 2.0F, 1.0F) * widthFactor;
      // This vertical start is measured in widthFactor units, from one up to three widths; for
      // example, widthFactor 50 and nextFloat 0.5 give 100, which may then flip to -100.
      startY = widthFactor + 2.0F * widthFactor * RANDOM.nextFloat();

      startY = RANDOM.nextBoolean() ? -startY : startY;
    } else {
      startX = RANDOM.nextBoolean() ? -widthFactor : widthFactor;
      startY = android.support.v4.media.RandomHelper.nextFloat(RANDOM, 2.0F, 1.0F) * heightFactor;
    }

    final float translateXEnd;
    final float translateYEnd;
    if (randomized) {
      translateXEnd = widthFactor * range(endXMin, endXMax);
      translateYEnd = heightFactor * range(endYMin, endYMax);
    } else {
      translateXEnd = 0.0F;
      translateYEnd = 0.0F;
    }

    endX = translateXEnd;
    endY = translateYEnd;

    // One random depth is used for both ends, so depth does not change during the flight.
    final float translateZ = range(0.0F, sizeFactor);

    startZ = translateZ;
    endZ = translateZ;
  }

  @Override
  protected void computeAlpha() {
    // The eased value is capped by speedFactor; for example, an eased 0.6 with speedFactor 0.5
    // gives 0.3.
    alphaValue = speedFactor * interpolatorAlpha.getInterpolation(fraction);
  }

  @Override
  protected void initInterpolators() {
    LinearInterpolator mainInterpolator = new LinearInterpolator();
    EaseInterpolator alphaInterpolator = new EaseInterpolator(0.0F, 0.75F);

    interpolatorX = mainInterpolator;
    interpolatorY = mainInterpolator;
    interpolatorZ = mainInterpolator;

    interpolatorScale = mainInterpolator;
    interpolatorRotation = mainInterpolator;
    interpolatorAlpha = alphaInterpolator;
  }

  @Override
  protected boolean isFinished() {
    // This checks the alpha field, not the alphaValue computed each frame.
    return elapsed > lifetime || alpha <= 0F;
  }
}
