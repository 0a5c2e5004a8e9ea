/*
 * Keeps a fixed-size pool of particles for one area. The constructor decodes each bitmap once and
 * records its size. start fills the pool through the factory, update advances particles and swaps
 * out finished ones in place, and draw paints each one around the area's centre. start must run
 * before update and draw, so that particles know the area.
 */
package particles;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts and runs particles: a factory makes them from the int arrays, update advances them and
 * replaces the finished ones, draw paints each with its bitmap. The third array holds the drawable
 * resource ids of the bitmaps.
 */
public class ParticleSystem {
    /**
     * Makes a particle from the system's arrays. Each form falls through to the next unless a
     * factory overrides it: createParticle, create, makeIndexedParticle (when there are factors),
     * makeParticle.
     */
    public abstract static class ParticleFactory {
        /**
         * This is the form newParticle calls, and every call receives the same array references
         * that the system holds.
         */
        public BaseParticle createParticle(int[] first, int[] second, int[] bitmapIds, int type, int[] factors) {
            return create(first, second, bitmapIds, type, factors);
        }

        public BaseParticle create(int[] first, int[] second, int[] bitmapIds, int type, int[] factors) {
            // A null factors array skips makeIndexedParticle and goes straight to makeParticle; a
            // non-null array, even an empty one, takes the indexed form.
            return factors != null
                    ? makeIndexedParticle(first, second, bitmapIds, type, factors)
                    : makeParticle(first, second, bitmapIds);
        }

        public BaseParticle makeIndexedParticle(int[] first, int[] second, int[] bitmapIds, int type, int[] factors) {
            return makeParticle(first, second, bitmapIds);
        }

        public BaseParticle makeParticle(int[] first, int[] second, int[] bitmapIds) {
            // This is reached only if no form is overridden, so a factory must override at least
            // one of the four.
            throw new UnsupportedOperationException(getClass().getName() + " makes no particle of this form");
        }
    }

    private final ParticleFactory factory;
    private final int count;
    private final int[] first;
    private final int[] second;
    private final int[] bitmapIds;
    private final int type;
    private final int[] factors;
    private final Bitmap[] bitmaps;
    private final int[] bitmapWidths;
    private final int[] bitmapHeights;
    private final List<BaseParticle> particles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int width;
    private int height;
    private int replaced;

    public ParticleSystem(Resources resources, ParticleFactory factory, int count, int[] first, int[] second,
            int[] bitmapIds, int type, int[] factors) {
        this.factory = factory;
        this.count = count;
        this.first = first;
        this.second = second;
        this.bitmapIds = bitmapIds;
        this.type = type;
        this.factors = factors;
        bitmaps = new Bitmap[bitmapIds.length];
        bitmapWidths = new int[bitmapIds.length];
        bitmapHeights = new int[bitmapIds.length];
        // Each bitmap is decoded once here and its size cached, so update and draw never read
        // resources.
        for (int i = 0; i < bitmapIds.length; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(resources, bitmapIds[i]);
            bitmapWidths[i] = bitmaps[i].getWidth();
            bitmapHeights[i] = bitmaps[i].getHeight();
        }
    }

    /**
     * Sets the area and starts count particles in it.
     */
    public void start(int width, int height) {
        this.width = width;
        this.height = height;
        // Clearing first means a repeated start, e.g. after a size change, replaces the pool
        // rather than growing it to twice count.
        particles.clear();
        for (int i = 0; i < count; i++) {
            particles.add(newParticle());
        }
    }

    private BaseParticle newParticle() {
        BaseParticle particle = factory.createParticle(first, second, bitmapIds, type, factors);
        // Each particle gets a random bitmap index in [0, bitmaps.length); with three ids it is 0,
        // 1 or 2, and with no ids nextInt throws.
        particle.attach(width, height, bitmapWidths, bitmapHeights, BaseParticle.RANDOM.nextInt(bitmaps.length));
        return particle;
    }

    /**
     * Advances every particle by elapsedMillis; one that is done gives way to a new one.
     */
    public void update(long elapsedMillis) {
        // Finished particles are replaced in place with set, so the list keeps exactly count
        // entries in the same order.
        for (int i = 0; i < particles.size(); i++) {
            if (particles.get(i).update(elapsedMillis)) {
                particles.set(i, newParticle());
                replaced++;
            }
        }
    }

    public void draw(Canvas canvas) {
        for (BaseParticle particle : particles) {
            // The area's centre is passed as the origin; for a 1080 by 1920 area it is (540.0,
            // 960.0).
            particle.draw(canvas, bitmaps[particle.bitmapIndex], width / 2.0f, height / 2.0f, paint);
        }
    }

    public List<BaseParticle> getParticles() {
        // Returns the live list, not a copy, so outside changes alter what update and draw see.
        return particles;
    }

    /** How many finished particles have been replaced so far. */
    public int getReplacedCount() {
        return replaced;
    }
}
