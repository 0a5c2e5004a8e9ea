/*
 * Keeps a list of rects and a bounds rect, so callers can test a candidate rect for overlap with
 * the registered ones or for leaving the bounds. addRect registers an empty rect and returns that
 * same object, which the caller then fills in.
 */
package particles;

import android.graphics.RectF;

import java.util.ArrayList;

public final class RectCollision {
    private ArrayList<RectF> rects = new ArrayList<>();
    private RectF bounds = new RectF();

    public final boolean collidesWith(RectF item) {
        for (int i = 0; i < this.rects.size(); i++) {
            RectF other = this.rects.get(i);
            // Rects whose values equal item's are skipped, and that includes item itself when it
            // is registered.
            if (!item.equals(other)) {
                // Rects are treated as circles: they collide when their centres are closer than the mean width.
                if (Math.hypot(item.centerX() - other.centerX(), item.centerY() - other.centerY()) < (other.width() + item.width()) / 2.0f) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isOutsideBounds(RectF item) {
        return item.left < this.bounds.left || item.right > this.bounds.right || item.top > this.bounds.top || item.bottom < this.bounds.bottom;
    }

    public final RectF addRect() {
        RectF rect = new RectF();
        this.rects.add(rect);
        return rect;
    }

    public final void setBounds(float left, float top, float right, float bottom) {
        this.bounds.set(left, top, right, bottom);
    }
}
