/*
 * Draws a translucent circle that grows from the point where a touch is lifted until it spans the
 * view's diagonal, then clears it and calls the listener. ripple stores the centre and animates
 * radius; each frame invalidates the view, so onDraw paints the circle at the current radius. It
 * also sets the shared RippleConfig.state to 1 when a ripple starts and to 2 when it ends.
 */
package com.launcher.theme.store;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import ripple.RippleConfig;

/**
 * A layout that draws a ripple from where it is touched and tells its listener when the ripple
 * completes.
 */
public class RippleView extends FrameLayout {
    public interface OnRippleCompleteListener {
        void onComplete(RippleView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleCompleteListener listener;
    private float centerX;
    private float centerY;
    private float radius;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x40000000);
        // A FrameLayout skips its own drawing by default; without this line onDraw never runs and
        // no circle shows.
        setWillNotDraw(false);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only lifting the finger starts a ripple and a click; down and move events do nothing but
        // are still consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ripple(event.getX(), event.getY());
            performClick();
        }
        // Returning true for every action keeps the gesture on this view, so its ACTION_UP arrives
        // here.
        return true;
    }

    /**
     * Grows a circle from (x, y) until it covers the view, then calls the listener.
     */
    public void ripple(float x, float y) {
        centerX = x;
        centerY = y;
        RippleConfig.state = 1;
        // The diagonal is the furthest any point can be from a corner, so from any touch point the
        // circle covers the whole view: a 300 by 400 view grows to 500.
        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            radius = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Back to 0 so onDraw stops painting before the listener runs.
                radius = 0;
                invalidate();
                RippleConfig.state = 2;
                if (listener != null) {
                    listener.onComplete(RippleView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of 0 means no ripple is running.
        if (radius > 0) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
