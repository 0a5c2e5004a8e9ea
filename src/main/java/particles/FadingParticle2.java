/*
 * Fires a particle from the origin, or from a randomized start point, toward a random point just
 * beyond one of the four edges of the factor box. It keeps a fixed heading that points along its
 * path. Opacity is eased and scaled by a per-particle random factor, so some particles stay
 * fainter than others. The particle ends when its lifetime is over or its alpha reaches zero.
 */
package particles;

import android.view.animation.LinearInterpolator;
import interpolators.EaseInterpolator;

public final class FadingParticle2 extends BaseParticle {
  /**
   * Caps peak opacity; it is drawn once per particle in initSpeedFactor.
   */
  private float speedFactor;

  protected FadingParticle2(int[] widthFactors, int[] heightFactors, int[] sizeFactors) {
    super(widthFactors, heightFactors, sizeFactors);
  }

  @Override
  protected void initSpeedFactor() {
    // Gives values from 0.3 up to 1.0 for nextFloat values from 0 up to 1.
    speedFactor = 0.3F + 0.7F * RANDOM.nextFloat();
  }

  @Override
  protected void initRotation() {
    // The heading is taken from the start and end coordinates as they stand when this runs, and
    // start and end use the same value, so the particle never spins.
    this.startRotation = com.taboola.android.utils.MiscUtils.directionDegrees(startX, startY, endX, endY);
    this.endRotation = startRotation;
  }

  @Override
  protected void initScale() {
    scaleX = range(scaleXMin, scaleXMax);
    scaleY = range(scaleYMin, scaleYMax);

    // If both configured scales come out zero, the particle is drawn at natural size instead.
    if (scaleX == 0.0F && scaleY == 0.0F) {
      scaleX = 1.0F;
      scaleY = 1.0F;
    }
  }

  @Override
  protected void initDurations() {
    // Either bound being zero resets both, so a lone configured bound is dropped.
    if (maxDuration == 0 || minDuration == 0) {
      maxDuration = 2500;
      minDuration = 500;
    }
  }

  @Override
  protected void computeTranslation() {
    // A coin flip picks the edge type: top or bottom with a random x, or left or right with a
    // random y.
    if (RANDOM.nextBoolean()) {
      endX = android.support.v4.media.RandomHelper.nextFloat(RANDOM, 2.0F, 1.0F) * widthFactor;
      // The 1.2 factor puts the target 20 percent past the edge; for example, heightFactor 100
      // gives endY of -120 or 120.
      endY = (RANDOM.nextBoolean() ? -heightFactor : heightFactor) * 1.2f;
    } else {
      endX = (RANDOM.nextBoolean() ? -widthFactor : widthFactor) * 1.2f;
      endY = android.support.v4.media.RandomHelper.nextFloat(RANDOM, 2.0F, 1.0F) * heightFactor;
    }

    final float translateXStart;
    final float translateYStart;
    if (randomized) {
      translateXStart = widthFactor * range(startXMin, startXMax);
      translateYStart = heightFactor * range(startYMin, startYMax);
    } else {
      translateXStart = 0.0F;
      translateYStart = 0.0F;
    }

    startX = translateXStart;
    startY = translateYStart;
  }

  @Override
  protected void computeAlpha() {
    // The eased alpha is scaled by speedFactor; for example, an eased value of 0.8 with
    // speedFactor 0.5 gives 0.4.
    alphaValue = speedFactor * interpolatorAlpha.getInterpolation(fraction);
  }

  @Override
  protected void initInterpolators() {
    LinearInterpolator mainInterpolator = new LinearInterpolator();
    EaseInterpolator alphaInterpolator = new EaseInterpolator(0.25F, 1.0F);

    interpolatorX = mainInterpolator;
    interpolatorY = mainInterpolator;

    interpolatorScale = mainInterpolator;
    interpolatorRotation = mainInterpolator;
    interpolatorAlpha = alphaInterpolator;
  }

  @Override
  protected boolean isFinished() {
    // This tests alpha, not the alphaValue computed above.
    return elapsed > lifetime || alpha <= 0F;
  }
}
