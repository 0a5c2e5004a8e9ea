/*
 * Drives a particle's life: the constructor picks the class's style from the hooks it declares,
 * reset runs that style's set-up hooks in a fixed order, update adds elapsed time and calls frame,
 * which turns it into a 0-to-1 share and runs the per-frame hooks, and draw reads the getters to
 * place the bitmap on a canvas. Subclasses change behaviour only by overriding hooks and flags.
 * Many fields are aliases written together so every style finds its own names. RANDOM is shared by
 * all particles; offsets belongs to one particle and is reseeded so its draws repeat within a
 * life.
 */
package particles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import interpolators.EaseInterpolator;

import java.util.Random;

/**
 * One particle: set up by reset(), advanced by update(elapsed time), drawn by draw(), until
 * isFinished(); a repeating or looping particle then sets itself up again.
 *
 * The particle classes come in four naming styles, and this base keeps every name they use. A
 * class's style is known by the hook it always overrides: setDefaultDurations (STYLE_POSITION:
 * startX/positionX over time, ±maxX), randomizeStart (STYLE_OFFSET: offsetXStart/curX over
 * progress, ±baseWidth), computeAlpha (STYLE_FACTOR: startX/posX over fraction, ±widthFactor), or
 * none of them (STYLE_RANGE: offsetX1/posX over progress, ±rangeX). Each style's hooks run in its
 * own order, and what they write is drawn.
 *
 * Coordinates are pixels from the centre of the area: ±maxX (and its aliases) is half the area's
 * width. y points down in STYLE_POSITION and STYLE_OFFSET (a Float particle rises to -baseHeight),
 * up in STYLE_RANGE and STYLE_FACTOR (their particles fall to -rangeY). Z is depth: a particle at z is drawn at 1 / (1 + z / depth) of its size.
 * Factor arrays given to the six-argument constructor are percentages: 50 is 0.5. Range shares
 * (offsetXStartMin and the like) default to 0.5, the middle.
 */
public abstract class BaseParticle {
    /**
     * reset, frame, the getters and draw switch on these values, with STYLE_FACTOR as the default
     * branch.
     */
    static final int STYLE_POSITION = 0;
    static final int STYLE_OFFSET = 1;
    static final int STYLE_RANGE = 2;
    static final int STYLE_FACTOR = 3;

    /** The "not set" mark of a spread. */
    protected static final float NOT_SET = -9999.9F;

    protected static final Random RANDOM = new Random();
    /**
     * One generator under two names, shared by every particle; random ends, durations and spins
     * come from it and differ from life to life.
     */
    protected static final Random random = RANDOM;

    /**
     * Set once from styleOf and never changed, so a particle keeps one set of hooks for every
     * life.
     */
    final int style;
    /** Which of the particle system's bitmaps this particle draws. */
    int bitmapIndex;

    // The area, under each style's names
    protected int width;
    protected int height;
    protected int areaWidth;
    protected int areaHeight;
    protected int boundsWidth;
    protected int boundsHeight;
    protected float maxX;
    protected float maxY;
    protected float baseWidth;
    protected float baseHeight;
    protected float rangeX;
    protected float rangeY;
    protected float rangeR;
    protected float widthFactor;
    protected float heightFactor;
    protected float sizeFactor;
    /**
     * Divisor of z in perspective, copied into sizeFactor by attach; with 10, a z of 10 halves the
     * drawn size.
     */
    protected float depth = 10.0f;
    /** Pixel sizes of the system's bitmaps; 1 by 1 until the system attaches the particle. */
    protected int[] tileWidths = {1};
    protected int[] tileHeights = {1};

    // From the constructors
    protected int mode;
    protected int kind;
    protected int shapeIndex;
    protected int variant;
    protected boolean mirrored;
    protected boolean useRanges;
    protected boolean randomized;
    protected float[] widthFactors;
    protected float[] speeds;
    protected float[] speedFactors;
    protected float[] radiusFactors;
    protected float[] sizeFactors;
    protected float[] kindScales;
    protected Integer kindOverride;

    // Life time
    protected int minDuration;
    protected int maxDuration;
    /**
     * Milliseconds since the last reset; each style's share is elapsed divided by its own
     * duration.
     */
    protected long elapsed;
    /**
     * totalDuration, duration and lifetime hold the drawn life length under the names of
     * STYLE_POSITION, STYLE_OFFSET and STYLE_RANGE, and STYLE_FACTOR.
     */
    protected long totalDuration;
    protected int duration;
    protected int lifetime;
    /**
     * time, progress and fraction are the matching 0-to-1 shares that frame writes each call.
     */
    protected float time;
    protected float progress;
    protected float fraction;

    // STYLE_POSITION
    protected float startX;
    protected float endX;
    protected float startY;
    protected float endY;
    protected float startZ;
    protected float endZ;
    protected float positionX;
    protected float positionY;
    protected float positionZ;
    protected float offsetX;
    protected float offsetY;
    protected float baseScale = 1.0f;
    protected float rotationX;
    protected float rotationY;
    protected float rotation;
    protected float scale = 1.0f;
    protected float alpha = 1.0f;
    protected float startSize = 1.0f;
    protected float endSize = 1.0f;
    protected float minStartSize = 0.5f;
    protected float maxStartSize = 1.0f;
    protected float minEndSize = 0.5f;
    protected float maxEndSize = 1.0f;
    protected float minScaleX = -1.0f;
    protected float maxScaleX = 1.0f;
    protected float minScaleY = -1.0f;
    protected float maxScaleY = 1.0f;
    protected int size;
    protected int spacing;
    protected float startVelocityX;
    protected float endVelocityX;
    protected float startVelocityY;
    protected float endVelocityY;
    protected float timeScale = 1.0f;
    /**
     * Movement that update adds from the velocities while isSpecialMode is true; zeroed on every
     * reset.
     */
    private float driftX;
    private float driftY;
    protected Interpolator positionXInterpolator;
    protected Interpolator positionYInterpolator;
    protected Interpolator positionZInterpolator;
    protected Interpolator sizeInterpolator;
    protected Interpolator rotationInterpolator;
    protected Interpolator alphaInterpolator;

    // STYLE_OFFSET
    protected float baseSize = 1.0f;
    protected float offsetXStart;
    protected float offsetXEnd;
    protected float offsetYStart;
    protected float offsetYEnd;
    protected float offsetXStartMin = 0.5f;
    protected float offsetXStartMax = 0.5f;
    protected float offsetXEndMin = 0.5f;
    protected float offsetXEndMax = 0.5f;
    protected float offsetYStartMin = 0.5f;
    protected float offsetYStartMax = 0.5f;
    protected float offsetYEndMin = 0.5f;
    protected float offsetYEndMax = 0.5f;
    protected float sizeStart;
    protected float sizeEnd;
    protected float sizeStartMin;
    protected float sizeStartMax;
    protected float sizeEndMin;
    protected float sizeEndMax;
    protected float scaleStart = 1.0f;
    protected float scaleEnd = 1.0f;
    protected float scaleStartMin;
    protected float scaleStartMax;
    protected float scaleEndMin;
    protected float scaleEndMax;
    protected float spinStart;
    protected float spinEnd;
    protected int pixelSize;
    protected boolean linkOffsetX;
    protected boolean linkSizes;
    protected boolean fixedScaleEnd = true;
    protected String label;
    protected float resizeFactor = 1.0f;
    protected float shiftX;
    protected float shiftY;
    protected float shiftScale = 1.0f;
    protected float curX;
    protected float curY;
    protected float curSize;
    /**
     * Written by updatePosition and read by getDrawSize; subclasses change it only through
     * scaleStart and scaleEnd.
     */
    private float curScale = 1.0f;
    protected float radiusX;
    protected float radiusY;
    protected float radiusScale = 1.0f;
    protected boolean isRotating = true;
    protected Interpolator xInterpolator;
    protected Interpolator yInterpolator;
    protected Interpolator scaleInterpolator;

    // STYLE_RANGE
    protected float offsetX1;
    protected float offsetX2;
    protected float offsetY1;
    protected float offsetY2;
    protected float shiftA;
    protected float shiftB;
    protected float lerpShift;
    protected float spinBase;
    protected float spinSpeed;
    protected float scaleX = 1.0f;
    protected float scaleY = 1.0f;
    protected float posX;
    protected float posY;
    protected float angle;
    protected float angleStep;
    protected float angleX;
    protected float angleY;
    protected float flipX = 1.0f;
    protected float flipY = 1.0f;
    protected float skew;
    protected float zoom = 1.0f;
    /**
     * A point subclasses may fill through applyTranslation.
     */
    protected final PointF target = new PointF();
    /**
     * Grows with every nextJitter call; reset does not zero it, so a wobble carries on from life
     * to life.
     */
    private float jitterPhase;
    /**
     * This particle's own generator behind randomOffsetX and randomOffsetY, reseeded with
     * offsetSeed at each reset and each frame.
     */
    private final Random offsets = new Random();
    private long offsetSeed;
    protected Interpolator easeInterpolator;
    protected Interpolator offsetInterpolator;

    // STYLE_FACTOR
    protected float startXMin;
    protected float startXMax;
    protected float startYMin;
    protected float startYMax;
    protected float startZMin;
    protected float startZMax;
    protected float endXMin;
    protected float endXMax;
    protected float endYMin;
    protected float endYMax;
    protected float endZMin;
    protected float endZMax;
    protected float startRotation;
    protected float endRotation;
    protected float startRotMin;
    protected float startRotMax;
    protected float endRotMin;
    protected float endRotMax;
    protected float endRotationSpread = NOT_SET;
    protected float scaleXMin;
    protected float scaleXMax;
    protected float scaleYMin;
    protected float scaleYMax;
    /**
     * The spreads stay NOT_SET unless a subclass sets them; getDrawSize treats a NOT_SET spreadY
     * as 1.
     */
    protected float spreadX = NOT_SET;
    protected float spreadY = NOT_SET;
    protected float spreadZ = NOT_SET;
    protected float spreadScale = NOT_SET;
    protected float initSpread = NOT_SET;
    protected float initX;
    protected float initY;
    protected float initXMin;
    protected float initXMax;
    protected float initYMin;
    protected float initYMax;
    protected float initScaleX;
    protected float initScaleY;
    protected float baseScaleX = 1.0f;
    protected float baseScaleY = 1.0f;
    protected float opacity = 1.0f;
    protected float alphaValue = 1.0f;
    protected float rotationValue;
    protected float scaleXValue = 1.0f;
    protected float scaleYValue = 1.0f;
    protected String alphaEasing;
    protected boolean constantZ;
    protected boolean fading = true;
    protected boolean scaling = true;
    protected boolean rotating = true;
    protected boolean clipping;
    protected boolean repeating;
    protected float extra;
    protected int radius;
    protected Interpolator interpolatorX;
    protected Interpolator interpolatorY;
    protected Interpolator interpolatorZ;
    protected Interpolator interpolatorScale;
    protected Interpolator interpolatorScaleX;
    protected Interpolator interpolatorScaleY;
    protected Interpolator interpolatorRotation;
    protected Interpolator interpolatorAlpha;

    /**
     * The three arrays alone: the particle draws one of the bitmaps of the third (the resource ids
     * the particle system loads).
     */
    protected BaseParticle(int[] first, int[] second, int[] bitmapIds) {
        // style must be set before reset, which dispatches on it. The hooks run here before the
        // subclass's own field initializers, which then overwrite whatever those hooks wrote to
        // such fields. Until attach runs the area is 0 by 0, so this first set-up only fills
        // fields; attach sets the particle up again.
        style = styleOf(getClass());
        defaultRanges();
        reset();
    }

    /**
     * type is the mode, kind or shape index; ranged says the configured ranges apply (mirrored,
     * useRanges, randomized). The factors are percentages: the first array gives widthFactors and
     * speeds, the second speedFactors, the last sizeFactors, kindScales and radiusFactors.
     */
    protected BaseParticle(int[] first, int[] second, int[] bitmapIds, int type, int[] factors, boolean ranged) {
        style = styleOf(getClass());
        // The same type goes to all three names so that each style's hooks find it under their
        // own.
        mode = kind = shapeIndex = type;
        mirrored = useRanges = randomized = ranged;
        // widthFactors and speeds are one array under two names; first {50, 150} becomes {0.5,
        // 1.5}, and a null array stays null.
        widthFactors = speeds = percentages(first);
        speedFactors = percentages(second);
        sizeFactors = kindScales = radiusFactors = percentages(factors);
        defaultRanges();
        reset();
    }

    /**
     * The configured ranges that VariantParticle reads (its variant 0). Nothing in the project
     * configures them, so these are their defaults: it starts anywhere in the area and ends
     * anywhere in it (shares -1 to 1 of the half sizes), at depth 0, turns from 0 to up to a
     * whole turn either way, at scale 1. Other particles keep theirs at 0, which their own
     * fallbacks read as not set. Spreads stay not set.
     */
    private void defaultRanges() {
        if (this instanceof VariantParticle) {
            startXMin = startYMin = endXMin = endYMin = -1.0f;
            startXMax = startYMax = endXMax = endYMax = 1.0f;
            endRotMin = -360.0f;
            endRotMax = 360.0f;
            scaleXMin = scaleXMax = scaleYMin = scaleYMax = 1.0f;
        }
    }

    private static float[] percentages(int[] values) {
        if (values == null) {
            return null;
        }
        float[] factors = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            factors[i] = values[i] / 100.0f;
        }
        return factors;
    }

    private static int styleOf(Class<?> type) {
        // Walks from the concrete class up to, but not including, this base; the nearest class
        // declaring a hook decides, and within one class setDefaultDurations is checked before
        // randomizeStart, then computeAlpha.
        for (; type != BaseParticle.class; type = type.getSuperclass()) {
            if (declares(type, "setDefaultDurations")) {
                return STYLE_POSITION;
            }
            if (declares(type, "randomizeStart")) {
                return STYLE_OFFSET;
            }
            if (declares(type, "computeAlpha")) {
                return STYLE_FACTOR;
            }
        }
        return STYLE_RANGE;
    }

    private static boolean declares(Class<?> type, String method) {
        try {
            // Finds only a no-argument method declared in exactly this class, of any access;
            // inherited declarations are found on a later loop pass.
            type.getDeclaredMethod(method);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * Gives the particle the area it moves in and the sizes of the bitmaps, then sets it up anew.
     * Its sizes start at its bitmap's (radius half of it), so a mode whose class leaves a size as
     * it is draws the bitmap at its own size.
     */
    final void attach(int areaWidthPx, int areaHeightPx, int[] bitmapWidths, int[] bitmapHeights, int bitmap) {
        // A 1080 by 1920 area gives maxX 540, maxY 960 and rangeR 135.
        width = areaWidth = boundsWidth = areaWidthPx;
        height = areaHeight = boundsHeight = areaHeightPx;
        maxX = baseWidth = rangeX = widthFactor = areaWidthPx / 2.0f;
        maxY = baseHeight = rangeY = heightFactor = areaHeightPx / 2.0f;
        rangeR = Math.min(areaWidthPx, areaHeightPx) / 8.0f;
        sizeFactor = depth;
        tileWidths = bitmapWidths;
        tileHeights = bitmapHeights;
        bitmapIndex = bitmap;
        // All start at the chosen bitmap's height, say 64; the base computeSize, computeSpacing
        // and computeRadius replace them during reset with a tenth, or a twentieth for radius, of
        // the smaller side, so only classes overriding those hooks keep the bitmap's size.
        size = spacing = pixelSize = bitmapHeights[bitmap];
        radius = bitmapHeights[bitmap] / 2;
        // Last, so the hooks see the area and bitmap sizes set above.
        reset();
    }

    // ---- Life cycle ----

    /**
     * Sets the particle up for a new life, running the hooks of its style in order.
     */
    protected void reset() {
        // elapsed is zeroed first so the first share is 0; a fresh offsetSeed gives this life its
        // own offsets.
        elapsed = 0;
        offsetSeed = RANDOM.nextLong();
        offsets.setSeed(offsetSeed);
        switch (style) {
            case STYLE_POSITION:
                // setDefaultDurations must precede prepare, which draws totalDuration from
                // minDuration and maxDuration; computeSize runs before the place and scale hooks
                // so size is known to them.
                createInterpolators();
                setDefaultDurations();
                initShape();
                prepare();
                computeSize();
                resetTransform();
                randomizeRotation();
                initPosition();
                initScale();
                resetVelocity();
                // Drift from the previous life is dropped.
                driftX = driftY = 0;
                break;
            case STYLE_OFFSET:
                // initDuration fills the bounds before duration is drawn; computeSize runs before
                // randomizeStart so pixelSize is known.
                initState();
                computeSize();
                initDuration();
                duration = drawDuration();
                resetDuration();
                initInterpolators();
                randomizeStart();
                randomizeSpin();
                randomizeAlpha();
                randomizeScale();
                resetTransform();
                resetVelocity();
                resetScale();
                break;
            case STYLE_RANGE:
                // computeSpacing precedes the random set-up; angle and zoom are reset after the
                // hooks, and frame recomputes both through updateAngle and advanceFrame.
                initPoints();
                computeSpacing();
                initDuration();
                duration = drawDuration();
                initInterpolators();
                randomizeDirection();
                randomizeRotation();
                randomizeSpin();
                randomizeSpinStep();
                resetScale();
                randomizeOffsets();
                resetOffset();
                randomizeDrift();
                randomizeShift();
                angle = 0;
                zoom = 1.0f;
                break;
            default:
                // initDurations precedes the draw of lifetime. With the base hooks
                // computeTranslation runs after initPosition and replaces its startX to endY with
                // places within ±widthFactor and ±heightFactor, which after attach equal ±maxX and
                // ±maxY.
                initPoints();
                initSpeedFactor();
                computeRadius();
                computeBaseWidth();
                initSize();
                initDurations();
                lifetime = drawDuration();
                initInterpolators();
                initControlPoints();
                initAlpha();
                initScale();
                initPosition();
                computeTranslation();
                computeTranslationY();
                computeTranslationZ();
                initRotation();
                break;
        }
        // A particle may find its place as it checks whether it is done (BorderParticle finds its
        // point on the border so): it checks once before its first frame, which is drawn there.
        isFinished();
        // Computes the values of share 0, so the getters are correct before the first update.
        frame();
    }

    /**
     * Advances the particle by elapsedMillis. A finished particle that repeats or loops starts a
     * new life; true once it has finished and will not start again, for the caller to drop it.
     */
    public final boolean update(long elapsedMillis) {
        // elapsedMillis is the time since the previous call, not an absolute time.
        elapsed += elapsedMillis;
        if (style == STYLE_POSITION && isSpecialMode()) {
            // time is still the previous frame's share, since frame updates it below: velocities
            // 100 and 50 at time 0.5 give 75 pixels a second, so 16 ms adds 1.2 pixels.
            float seconds = elapsedMillis / 1000.0f * timeScale;
            driftX += lerp(startVelocityX, endVelocityX, time) * seconds;
            driftY += lerp(startVelocityY, endVelocityY, time) * seconds;
        }
        frame();
        // Checked after frame, so a particle may find its place while deciding whether it is done.
        if (!isFinished()) {
            return false;
        }
        // A new life starts at once and false keeps the particle in the system's list.
        if (isRepeating() || isLooping()) {
            reset();
            return false;
        }
        return true;
    }

    private void frame() {
        // Reseeding makes randomOffsetX and randomOffsetY return in every frame the same sequence
        // they gave in reset, provided they are called in the same order.
        offsets.setSeed(offsetSeed);
        switch (style) {
            case STYLE_POSITION:
                // 2000 ms of an 8000 ms life gives 0.25; the share stops at 1 once the life is
                // over.
                time = share(totalDuration);
                updatePosition();
                updateRotation();
                updateSize();
                updateAlpha();
                break;
            case STYLE_OFFSET:
                progress = share(duration);
                updatePosition();
                resetRotation();
                applyInterpolation();
                break;
            case STYLE_RANGE:
                progress = share(duration);
                advanceFrame();
                updateInterpolation();
                updatePosition();
                updateAngle();
                break;
            default:
                fraction = share(lifetime);
                updatePosition();
                updateInterpolation();
                computeAlpha();
                break;
        }
    }

    /** 4 to 8 seconds, where a bound is not set. */
    private void defaultDurations() {
        // Either bound at 0 replaces both: a max of 3000 with a min of 0 becomes 4000 to 8000.
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 4000;
            maxDuration = 8000;
        }
    }

    private float share(long of) {
        // A duration of 0 or less gives 1, so such a particle is drawn at its end state from the
        // first frame.
        return of <= 0 ? 1.0f : Math.min(1.0f, elapsed / (float) of);
    }

    private int drawDuration() {
        // Both bounds are inclusive: 4000 to 8000 draws nextInt(4001); a max not above min always
        // gives min.
        return minDuration + (maxDuration > minDuration ? RANDOM.nextInt(maxDuration - minDuration + 1) : 0);
    }

    /**
     * Each subclass decides when a life ends; reset calls it once and ignores the answer, update
     * acts on it.
     */
    protected abstract boolean isFinished();

    // ---- Drawing ----

    /** Centre of the particle, in pixels from the centre of the area (y as its style has it). */
    public final float getX() {
        switch (style) {
            case STYLE_POSITION:
                // offsetX counts in particle sizes, so 0.5 with size 64 moves 32 pixels.
                return positionX + offsetX * size;
            case STYLE_OFFSET:
                return curX + shiftX * pixelSize;
            case STYLE_RANGE:
                // lerpShift circles the path point: angle 90 with angleX 0 adds the full lerpShift
                // to x, while getY's cosine adds nothing to y.
                return posX * flipX + lerpShift * (float) Math.sin(Math.toRadians(angle + angleX));
            default:
                return posX;
        }
    }

    public final float getY() {
        switch (style) {
            case STYLE_POSITION:
                return positionY + offsetY * size;
            case STYLE_OFFSET:
                return curY + shiftY * pixelSize;
            case STYLE_RANGE:
                return posY * flipY + lerpShift * (float) Math.cos(Math.toRadians(angle + angleY));
            default:
                return posY;
        }
    }

    /** The height the particle is drawn at, in pixels. */
    public final float getDrawSize() {
        switch (style) {
            case STYLE_POSITION:
                // Only the magnitude of getScaleY matters here; mirroring comes from getScaleX's
                // sign in draw.
                return size * scale * baseScale * Math.abs(getScaleY()) * perspective(positionZ);
            case STYLE_OFFSET:
                // With both size ends 0, pixelSize is used alone and curSize is ignored.
                float sized = sizeStart == 0 && sizeEnd == 0 ? pixelSize : pixelSize * curSize;
                float spread = getSpreadY() == NOT_SET ? 1.0f : getSpreadY();
                return sized * curScale * resizeFactor * shiftScale * radiusScale * spread;
            case STYLE_RANGE:
                return spacing * scaleY * zoom;
            default:
                float scaled = isScaling() ? scaleYValue : 1.0f;
                // isSpecial skips perspective on extra, which holds this style's depth.
                return radius * 2.0f * scaleY * baseScaleY * scaled * (isSpecial() ? 1.0f : perspective(extra));
        }
    }

    public final float getRotation() {
        switch (style) {
            case STYLE_POSITION:
                // A particle not moving on x is turned a quarter turn.
                return rotation + (isMovingX() ? 0 : 90);
            case STYLE_OFFSET:
                return rotation;
            case STYLE_RANGE:
                return isRotating() ? angle + skew : 0;
            default:
                return isRotating() ? rotationValue : 0;
        }
    }

    public final float getAlpha() {
        float value;
        switch (style) {
            case STYLE_RANGE:
            case STYLE_OFFSET:
            case STYLE_POSITION:
                value = alpha;
                break;
            default:
                // isFading folds the faded alphaValue into alpha and opacity.
                value = isFading() ? alpha * alphaValue * opacity : alpha * opacity;
                break;
        }
        // Clamped, so a hook writing an alpha outside 0 to 1 still yields a valid paint alpha.
        return Math.max(0, Math.min(1, value));
    }

    private float perspective(float z) {
        // z is floored at -depth / 2, so the factor never passes 2 and the divisor never reaches
        // 0: depth 10 gives 0.25 at z 30 and 2 at z -20.
        return 1.0f / (1.0f + Math.max(z, -depth / 2) / depth);
    }

    /**
     * Draws the bitmap at the particle's place, size, turn and alpha; the area's centre is at
     * (centerX, centerY).
     */
    final void draw(Canvas canvas, Bitmap bitmap, float centerX, float centerY, Paint paint) {
        float drawSize = getDrawSize();
        // Nothing is drawn for a zero size, a zero alpha or a NaN place, and the canvas is left
        // untouched.
        if (drawSize <= 0 || getAlpha() <= 0 || Float.isNaN(getX()) || Float.isNaN(getY())) {
            return;
        }
        canvas.save();
        // Only STYLE_FACTOR clips, to the area of ±widthFactor by ±heightFactor around the centre.
        if (style == STYLE_FACTOR && isClipping()) {
            canvas.clipRect(centerX - widthFactor, centerY - heightFactor, centerX + widthFactor, centerY + heightFactor);
        }
        // Canvas y grows downwards, so the styles whose y points up are subtracted from centerY.
        canvas.translate(centerX + getX(), style == STYLE_POSITION || style == STYLE_OFFSET ? centerY + getY() : centerY - getY());
        canvas.rotate(getRotation());
        // Scales the bitmap's height to drawSize, keeping its aspect: a 64-pixel bitmap drawn at
        // 32 gets 0.5.
        float factor = drawSize / bitmap.getHeight();
        // A negative getScaleX mirrors the bitmap, and 0 collapses it; isAtLeftEdge and
        // isAtBottomEdge mirror it too.
        canvas.scale(factor * (isAtLeftEdge() ? -1 : 1) * Math.signum(getScaleX()), factor * (isAtBottomEdge() ? -1 : 1));
        // The shared paint keeps this particle's alpha afterwards; each draw sets its own before
        // drawing.
        paint.setAlpha((int) (getAlpha() * 255));
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f, paint);
        // Undoes the clip, translation, turn and scale so the next particle starts from the
        // caller's canvas state.
        canvas.restore();
    }

    // ---- Helpers the particles call ----

    /** The interpolated fraction, or the fraction itself where a particle sets no interpolator. */
    private static float at(Interpolator interpolator, float fraction) {
        return interpolator == null ? fraction : interpolator.getInterpolation(fraction);
    }

    protected static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    /** A random value in [from, to). */
    protected static float randomRange(float from, float to) {
        // -540 to 540 gives any place across a 1080-wide area; from above to works too, giving a
        // value in (to, from].
        return from + RANDOM.nextFloat() * (to - from);
    }

    /**
     * randomBetween and range are other names for randomRange.
     */
    protected static float randomBetween(float from, float to) {
        return randomRange(from, to);
    }

    protected static float range(float from, float to) {
        return randomRange(from, to);
    }

    /** A share from 0 to 1 as a place from -1 to 1. */
    protected static float computeRatio(float share) {
        // 0 gives -1, 0.5 gives 0, 1 gives 1.
        return share * 2.0f - 1.0f;
    }

    /** Pixels as units of ±maxX: half the pixels, as a particle reaches that far from its centre. */
    protected float scaleX(int pixels) {
        // With width 1080 and maxX 540, 64 pixels give 32; only meaningful once attach has set
        // width.
        return pixels / (float) width * maxX;
    }

    protected float scaleY(int pixels) {
        return pixels / (float) height * maxY;
    }

    protected float offsetForCount(int pixels) {
        return pixels / (float) areaWidth * baseWidth;
    }

    protected float sizeForCount(int pixels) {
        return pixels / (float) areaHeight * baseHeight;
    }

    /**
     * Pixels as a share of the bounds' width, from 0 to 1: VariantParticle's variant 1 takes it as
     * a scale of its own size, and as an offset from the right edge.
     */
    protected float normalize(float pixels) {
        // 108 pixels in bounds 1080 wide give 0.1.
        return pixels / boundsWidth;
    }

    private float tileRatio() {
        // An index past the arrays uses the last bitmap; before attach both arrays are {1}, so the
        // ratio is 1.
        int index = Math.min(bitmapIndex, tileWidths.length - 1);
        return tileWidths[index] / (float) tileHeights[index];
    }

    /**
     * A random offset up to the particle's width (height) in pixels. Each set-up or frame of a life
     * asks the same values in turn, so what a particle places by them holds still.
     */
    protected int randomOffsetX() {
        // From 0 up to size times the bitmap's width-to-height ratio: size 64 with a 128 by 64
        // bitmap gives 0 to 127.
        return (int) (offsets.nextFloat() * size * tileRatio());
    }

    protected int randomOffsetY() {
        return (int) (offsets.nextFloat() * size);
    }

    public int getCount() {
        return pixelSize;
    }

    public int getSecondCount() {
        // pixelSize 64 with a 2:1 bitmap gives 128.
        return (int) (pixelSize * tileRatio());
    }

    protected int getWidth() {
        // radius 32 with a 2:1 bitmap gives 128.
        return (int) (radius * 2 * tileRatio());
    }

    protected int getHeight() {
        return radius * 2;
    }

    /** Pixels a second that a rising or falling particle travels: its own size. */
    protected int getSpeed() {
        return spacing;
    }

    /** The distance that speed has carried the particle so far, in units of ±rangeY. */
    protected float computeOffset(float speed) {
        // Speed 100 for 2000 ms is 200 pixels; with height 1920 and rangeY 960 that is 100.
        return speed * elapsed / 1000.0f / height * rangeY;
    }

    /** The next phase of a wobble: a little further on, by a random step. */
    protected float nextJitter() {
        // Each call moves 0.05 to 0.1 radians, drawn from the shared generator.
        jitterPhase += 0.05f + RANDOM.nextFloat() * 0.05f;
        return jitterPhase;
    }

    /** A sideways wave from 0 to rangeX and back, at the given phase. */
    protected float computeWave(float phase) {
        // Phase 0 gives 0 and phase pi gives rangeX.
        return rangeX * (1.0f - (float) Math.cos(phase)) / 2.0f;
    }

    /** Below these a falling particle is out of the area. */
    protected float getLimit() {
        // rangeY 960, height 1920 and speed 108 give -960 - 54 = -1014.
        return -rangeY - getSpeed() / (float) height * rangeY;
    }

    protected float getLimitY() {
        // pixelSize converted by sizeForCount below -baseHeight.
        return -baseHeight - sizeForCount(getCount());
    }

    protected float getMinHeight() {
        return -heightFactor - normalize(getHeight());
    }

    protected void applyTranslation(PointF to, float x, float y) {
        // Writes into the given point, such as target, instead of creating one.
        to.set(x, y);
    }

    // ---- Hooks, with what they do when a particle does not override them ----

    // STYLE_POSITION
    protected void createInterpolators() {
        LinearInterpolator linear = new LinearInterpolator();
        positionXInterpolator = positionYInterpolator = positionZInterpolator = linear;
        sizeInterpolator = rotationInterpolator = linear;
        // Alpha fades in over the first eighth of the life and out over the last eighth.
        alphaInterpolator = new EaseInterpolator(0.125f);
    }

    protected void setDefaultDurations() {
        defaultDurations();
    }

    protected void initShape() {
    }

    /** Draws this life's duration. */
    protected void prepare() {
        // A fresh length each life, inside the bounds setDefaultDurations left.
        totalDuration = drawDuration();
    }

    protected void computeSize() {
        // A 1080 by 1920 area gives 108.
        size = pixelSize = (int) (Math.min(width, height) / 10.0f);
    }

    protected void resetTransform() {
        offsetX = offsetY = shiftX = shiftY = 0;
        baseScale = shiftScale = 1.0f;
    }

    protected void randomizeRotation() {
        // rotationX and rotationY are STYLE_POSITION's start and end turns, so the base particle
        // never turns.
        rotationX = rotationY = angleX = angleY = 0;
    }

    protected void initPosition() {
        // Start and end anywhere in the area, depth 0.
        startX = randomRange(-maxX, maxX);
        endX = randomRange(-maxX, maxX);
        startY = randomRange(-maxY, maxY);
        endY = randomRange(-maxY, maxY);
        startZ = endZ = 0;
        initX = initY = 0;
    }

    protected void initScale() {
        startSize = endSize = 1.0f;
        scaleX = scaleY = 1.0f;
    }

    protected void resetVelocity() {
        startVelocityX = endVelocityX = startVelocityY = endVelocityY = 0;
        timeScale = 1.0f;
    }

    protected void updateRotation() {
        // Turns from rotationX to rotationY over the life.
        rotation = lerp(rotationX, rotationY, at(rotationInterpolator, time));
    }

    protected void updateSize() {
        // startSize and endSize both 1 in the base hooks, so scale stays 1.
        scale = lerp(startSize, endSize, at(sizeInterpolator, time));
    }

    protected void updateAlpha() {
        alpha = at(alphaInterpolator, time);
    }

    /** Velocities move the particle on top of the path that updatePosition gives it. */
    protected boolean isSpecialMode() {
        // When true, update adds the velocity drift on top of the interpolated path.
        return false;
    }

    protected boolean isMovingX() {
        return true;
    }

    protected boolean isAtLeftEdge() {
        return false;
    }

    protected boolean isAtBottomEdge() {
        return false;
    }

    public float getScaleX() {
        // draw mirrors when this is negative and shows nothing when it is 0.
        return 1.0f;
    }

    public float getScaleY() {
        return 1.0f;
    }

    // STYLE_OFFSET
    protected void initState() {
        curX = curY = 0;
        curSize = 1.0f;
    }

    protected void initDuration() {
        defaultDurations();
    }

    protected void resetDuration() {
    }

    protected void initInterpolators() {
        LinearInterpolator linear = new LinearInterpolator();
        // Shared by STYLE_OFFSET, STYLE_RANGE and STYLE_FACTOR, so it fills every style's names at
        // once.
        xInterpolator = yInterpolator = sizeInterpolator = scaleInterpolator = rotationInterpolator = linear;
        offsetInterpolator = linear;
        interpolatorX = interpolatorY = interpolatorZ = interpolatorScale = interpolatorRotation = linear;
        alphaInterpolator = easeInterpolator = interpolatorAlpha = new EaseInterpolator(0.125f);
    }

    protected void randomizeStart() {
        offsetXStart = randomRange(-baseWidth, baseWidth);
        offsetXEnd = randomRange(-baseWidth, baseWidth);
        offsetYStart = randomRange(-baseHeight, baseHeight);
        offsetYEnd = randomRange(-baseHeight, baseHeight);
        // Start and end sizes equal, so curSize stays at baseSize.
        sizeStart = sizeEnd = baseSize;
    }

    protected void randomizeSpin() {
        spinStart = spinBase = 0;
        // Writes both the STYLE_OFFSET and the STYLE_RANGE names, so either style turns up to a
        // whole turn either way.
        spinEnd = spinSpeed = randomRange(-360.0f, 360.0f);
    }

    protected void randomizeAlpha() {
        // Keeps curScale at 1 across the life.
        scaleStart = scaleEnd = 1.0f;
    }

    protected void randomizeScale() {
    }

    protected void resetScale() {
        resizeFactor = 1.0f;
        scaleX = scaleY = 1.0f;
    }

    protected void resetRotation() {
        // A particle that does not spin stays at 0 degrees.
        rotation = isSpinning() ? lerp(spinStart, spinEnd, at(rotationInterpolator, progress)) : 0;
    }

    protected void applyInterpolation() {
        alpha = at(alphaInterpolator, progress);
    }

    protected boolean usesInterpolator() {
        // False makes x, y and size follow progress linearly; curScale still goes through
        // scaleInterpolator.
        return true;
    }

    protected boolean isSpinning() {
        return isRotating;
    }

    protected boolean isLooping() {
        return false;
    }

    public float getSpreadX() {
        return spreadX;
    }

    public float getSpreadY() {
        return spreadY;
    }

    // STYLE_RANGE
    protected void initPoints() {
    }

    protected void computeSpacing() {
        // A 1080-wide area gives 108, which getSpeed also returns as pixels a second.
        spacing = (int) (Math.min(width, height) / 10.0f);
    }

    protected void randomizeDirection() {
        flipX = flipY = 1.0f;
        skew = 0;
    }

    protected void randomizeSpinStep() {
        angleStep = 0;
    }

    protected void randomizeOffsets() {
        offsetX1 = randomRange(-rangeX, rangeX);
        offsetX2 = randomRange(-rangeX, rangeX);
        offsetY1 = randomRange(-rangeY, rangeY);
        offsetY2 = randomRange(-rangeY, rangeY);
        // No circling: lerpShift stays 0.
        shiftA = shiftB = 0;
    }

    protected void resetOffset() {
    }

    protected void randomizeDrift() {
    }

    protected void randomizeShift() {
    }

    protected void advanceFrame() {
        // Shrinks to half over the life: progress 0.5, linear, gives 0.75.
        zoom = lerp(1.0f, 0.5f, at(sizeInterpolator, progress));
    }

    protected void updateAngle() {
        // spinSpeed 180 at progress 0.5, linear, gives spinBase + 90.
        angle = spinBase + spinSpeed * at(rotationInterpolator, progress);
    }

    protected boolean isRepeating() {
        // The base repeats only STYLE_FACTOR particles whose repeating flag is set.
        return style == STYLE_FACTOR && repeating;
    }

    protected boolean isRotating() {
        return rotating;
    }

    // Shared by the styles
    /**
     * Moves the particle along its path: curX for STYLE_OFFSET, posX for STYLE_RANGE and
     * STYLE_FACTOR, positionX for STYLE_POSITION.
     */
    protected void updatePosition() {
        switch (style) {
            case STYLE_POSITION:
                positionX = lerp(startX, endX, at(positionXInterpolator, time));
                positionY = lerp(startY, endY, at(positionYInterpolator, time));
                positionZ = lerp(startZ, endZ, at(positionZInterpolator, time));
                // Drift is added after the path, so velocities move a particle off its
                // interpolated line.
                positionX += driftX;
                positionY += driftY;
                break;
            case STYLE_OFFSET:
                boolean eased = usesInterpolator();
                curX = lerp(offsetXStart, offsetXEnd, eased ? at(xInterpolator, progress) : progress);
                curY = lerp(offsetYStart, offsetYEnd, eased ? at(yInterpolator, progress) : progress);
                curSize = lerp(sizeStart, sizeEnd, eased ? at(sizeInterpolator, progress) : progress);
                curScale = lerp(scaleStart, scaleEnd, at(scaleInterpolator, progress));
                break;
            case STYLE_RANGE:
                float along = at(offsetInterpolator, progress);
                posX = lerp(offsetX1, offsetX2, along);
                posY = lerp(offsetY1, offsetY2, along);
                lerpShift = lerp(shiftA, shiftB, along);
                break;
            default:
                posX = lerp(startX, endX, at(interpolatorX, fraction));
                posY = lerp(startY, endY, at(interpolatorY, fraction));
                // Without interpolatorZ, extra keeps its earlier value, 0 unless a hook set it.
                if (interpolatorZ != null) {
                    extra = lerp(startZ, endZ, interpolatorZ.getInterpolation(fraction));
                }
                break;
        }
    }

    /**
     * STYLE_RANGE: alpha along the ease curve. STYLE_FACTOR: rotation and scale.
     */
    protected void updateInterpolation() {
        if (style == STYLE_RANGE) {
            alpha = at(easeInterpolator, progress);
            return;
        }
        rotationValue = lerp(startRotation, endRotation, at(interpolatorRotation, fraction));
        // Without these interpolators the scale values keep their last setting, 1 unless a hook
        // changed them.
        if (interpolatorScaleX != null) {
            scaleXValue = at(interpolatorScaleX, fraction);
        }
        if (interpolatorScaleY != null) {
            scaleYValue = at(interpolatorScaleY, fraction);
        }
    }

    // STYLE_FACTOR
    protected void initSpeedFactor() {
    }

    protected void computeRadius() {
        // Bounds 1080 by 1920 give 54.
        radius = (int) (Math.min(boundsWidth, boundsHeight) / 20.0f);
    }

    protected void computeBaseWidth() {
    }

    protected void initSize() {
    }

    protected void initDurations() {
        defaultDurations();
    }

    protected void initControlPoints() {
    }

    protected void initAlpha() {
        alpha = 1.0f;
    }

    protected void computeTranslation() {
        // Start and end anywhere within ±widthFactor and ±heightFactor, depth 0.
        startX = randomRange(-widthFactor, widthFactor);
        endX = randomRange(-widthFactor, widthFactor);
        startY = randomRange(-heightFactor, heightFactor);
        endY = randomRange(-heightFactor, heightFactor);
        startZ = endZ = 0;
    }

    protected void computeTranslationY() {
    }

    protected void computeTranslationZ() {
    }

    protected void initRotation() {
        startRotation = 0;
        // Up to a whole turn either way over the life.
        endRotation = randomRange(-360.0f, 360.0f);
    }

    protected void computeAlpha() {
        // Read by getAlpha only while isFading is true.
        alphaValue = at(interpolatorAlpha, fraction);
    }

    protected boolean isFading() {
        return fading;
    }

    protected boolean isScaling() {
        return scaling;
    }

    protected boolean isClipping() {
        return clipping;
    }

    protected boolean isSpecial() {
        return false;
    }
}
