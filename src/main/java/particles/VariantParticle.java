/*
 * Particle with two behaviours chosen by variant. Variant 0 is fully data-driven: start values
 * come from min/max ranges, and end values come either from their own ranges or from a spread
 * around the start value, using the sentinel below. Variant 1 is a fixed preset that bobs
 * vertically at a set x with a keyframed wobble. Other variant values fall back to the base class
 * for most steps, and the on/off flags such as fading and rotating report configured values only
 * for variant 0.
 */
package particles;

import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import interpolators.KeyframeInterpolator;

public final class VariantParticle extends BaseParticle {
  public final int variant;

  public VariantParticle(int shapeId, int[] widthFactors, int[] heightFactors, int[] sizeFactors) {
    this.variant = shapeId;
    super(widthFactors, heightFactors, sizeFactors);
  }

  public VariantParticle(int[] widthFactors, int[] heightFactors, int[] radiusFactors, int colorFactor, int[] opacityFactors) {
    this.variant = 0;
    super(widthFactors, heightFactors, radiusFactors, colorFactor, opacityFactors, true);
  }

  @Override
  protected void computeRadius() {
    switch (variant) {
      case 0:
        if (radiusFactors != null) {
          // Without radius factors, variant 0 keeps its existing radius; the size is a fraction of
          // the smaller bound.
          radius = (int) (Math.min(boundsWidth, boundsHeight) * radiusFactors[kind]);
        }
        break;
      default:
        // For example, a bounds width of 300 gives a radius of 51 after the integer cast.
        radius = (int) (boundsWidth * 0.17F);
        break;
    }
  }

  @Override
  protected void computeBaseWidth() {
    switch (variant) {
      case 0:
        if (widthFactors != null) {
          // The width is scaled from boundsHeight, not boundsWidth; variants other than 0 leave
          // baseWidth unchanged.
          baseWidth = (int) (boundsHeight * widthFactors[kind]);
        }
        break;
    }
  }

  @Override
  protected void computeTranslation() {
    switch (variant) {
      case 0:
        final float originX = widthFactor * range(startXMin, startXMax);
        final float originY = heightFactor * range(startYMin, startYMax);
        final float originZ = sizeFactor * range(startZMin, startZMax);

        startX = originX;
        startY = originY;
        startZ = originZ;

        // -9999.9F marks a spread that is not set
        if (spreadX != -9999.9F) {
          // The spread is symmetric around the origin in factor units; for example, widthFactor
          // 100, originX 20 and range returning 0.3 give endX 50.
          final float radiusX = widthFactor * range(-spreadX, spreadX);
          endX = originX + radiusX;
        } else {
          endX = widthFactor * range(endXMin, endXMax);
        }
        if (spreadY != -9999.9F) {
          final float radiusY = heightFactor * range(-spreadY, spreadY);
          endY = originY + radiusY;
        } else {
          endY = heightFactor * range(endYMin, endYMax);
        }
        if (spreadZ != -9999.9F) {
          final float radiusZ = sizeFactor * range(-spreadZ, spreadZ);
          endZ = originZ + radiusZ;
        } else {
          endZ = sizeFactor * range(endZMin, endZMax);
        }
        break;
      default:
        super.computeTranslation();
        break;
    }
  }

  @Override
  protected void initSize() {
    switch (variant) {
      case 1:
        // Only variant 1 sets sizes here, and it does not call the base; the base scales match the
        // initial ones so later scaling starts from them.
        initScaleX = normalize(getWidth()) * 0.8F;
        initScaleY = normalize(getHeight()) * 0.5F;
        baseScaleX = initScaleX;
        baseScaleY = initScaleY;
        opacity = 1F;
        break;
    }
  }

  @Override
  protected void initScale() {
    switch (variant) {
      case 0:
        final float scaleXStart = range(scaleXMin, scaleXMax);
        scaleX = scaleXStart;
        if (spreadScale != -9999.9F) {
          // Tying scaleY to scaleX with a spread keeps the aspect ratio within plus or minus
          // spreadScale.
          scaleY = scaleXStart + range(-spreadScale, spreadScale);
        } else {
          scaleY = range(scaleYMin, scaleYMax);
        }
        break;
      default:
        super.initScale();
        break;
    }
  }

  @Override
  protected void initPosition() {
    switch (variant) {
      case 0:
        final float startX = range(initXMin, initXMax);
        this.initX = startX;
        if (initSpread != -9999.9F) {
          // initY is derived from the x value just drawn, not from the y range.
          this.initY = startX + range(-initSpread, initSpread);
        } else {
          this.initY = range(initYMin, initYMax);
        }
        break;
      default:
        super.initPosition();
        break;
    }
  }

  @Override
  protected void initAlpha() {
    switch (variant) {
      case 1:
        alpha = 1F;
        break;
      default:
        super.initAlpha();
        break;
    }
  }

  @Override
  protected void initRotation() {
    switch (variant) {
      case 0:
        startRotation = range(startRotMin, startRotMax);
        if (endRotationSpread != -9999.9F) {
          endRotation = startRotation + range(-endRotationSpread, endRotationSpread);
        } else {
          endRotation = range(endRotMin, endRotMax);
        }
        break;
      default:
        // Other variants get a fixed 5 degrees and leave endRotation untouched, because
        // updateInterpolation scales this value directly.
        startRotation = 5F;
        break;
    }
  }

  @Override
  protected void initInterpolators() {
    switch (variant) {
      case 1:
        interpolatorX = new LinearInterpolator();
        // Variant 1 shares one linear interpolator for x, depth and scale, while y and rotation
        // follow keyframe curves.
        interpolatorY = new KeyframeInterpolator(0.0F, 1.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F);
        interpolatorZ = interpolatorX;
        interpolatorScale = interpolatorX;
        interpolatorRotation = new KeyframeInterpolator(0.0F, 1.0F, 0.0F, 1.0F, 0.0F);
        break;
      default:
        super.initInterpolators();
    }
  }

  @Override
  protected void initDurations() {
    switch (variant) {
      case 1:
        // Variant 1 always overwrites the durations; other variants use the base defaults.
        maxDuration = 10000;
        minDuration = 8000;
        break;
      default:
        super.initDurations();
        break;
    }
  }

  @Override
  protected void computeAlpha() {
    switch (variant) {
      case 0:
        // Alpha is eased only when an easing name is configured; TextUtils.isEmpty treats null and
        // empty alike, and both keep the particle fully opaque.
        if (!TextUtils.isEmpty(alphaEasing)) {
          alphaValue = interpolatorAlpha.getInterpolation(fraction);
        } else {
          alphaValue = 1.0F;
        }
        break;
      default:
        alphaValue = 1F;
        break;
    }
  }

  @Override
  protected void updatePosition() {
    switch (variant) {
      case 1:
        final float v = 0.7F * heightFactor;
        // x stays fixed for the whole flight, so variant 1 moves only vertically.
        posX = widthFactor - normalize(getWidth());
        // y is built around 70 percent of heightFactor from the keyframed y curve.
        posY = android.support.v4.media.StringMapHelper.multiplyAdd(interpolatorY.getInterpolation(fraction), heightFactor, 0.005F, v);
        break;
      default:
        super.updatePosition();
        break;
    }
  }

  @Override
  protected void updateInterpolation() {
    switch (variant) {
      case 0: {
        final float fraction = interpolatorRotation.getInterpolation(this.fraction);
        rotationValue = lerp(startRotation, endRotation, fraction);

        if (interpolatorScaleX != null) {
          // The scale values are the raw interpolator outputs, not a lerp between start and end
          // scales, so those interpolators must return scale values directly.
          scaleXValue = interpolatorScaleX.getInterpolation(this.fraction);
        }

        if (interpolatorScaleY != null) {
          scaleYValue = interpolatorScaleY.getInterpolation(this.fraction);
        }
        break;
      }
      default:
        // Non-zero variants scale startRotation by the curve; with the 5 degree start, variant 1
        // wobbles within about 5 degrees.
        final float value = startRotation * interpolatorRotation.getInterpolation(fraction);
        rotationValue = value;
        break;
    }
  }

  @Override
  protected boolean isScaling() {
    switch (variant) {
      case 0:
        return scaling;
      default:
        return false;
    }
  }

  @Override
  protected boolean isFading() {
    switch (variant) {
      case 0:
        return fading;
      default:
        return true;
    }
  }

  @Override
  protected boolean isRotating() {
    switch (variant) {
      case 0:
        return rotating;
      default:
        return false;
    }
  }

  @Override
  protected boolean isClipping() {
    switch (variant) {
      case 0:
        return clipping;
      default:
        return false;
    }
  }

  @Override
  protected boolean isSpecial() {
    switch (variant) {
      case 1:
        return true;
      default:
        return (Object) this instanceof EdgeParticle;
    }
  }

  @Override
  protected boolean isFinished() {
    switch (variant) {
      case 0:
        return elapsed > lifetime;
      default:
        return elapsed > lifetime;
    }
  }

  @Override
  protected boolean isRepeating() {
    switch (variant) {
      case 0:
        return repeating;
      default:
        return (Object) this instanceof BorderParticle;
    }
  }
}
