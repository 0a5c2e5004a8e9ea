/*
 * Keeps a state and a 0 to 100 progress. setProgressText derives both from one progress number and
 * sets the label. onDraw paints the finished share of the width in the download_progress colour,
 * but only while downloading. setState changes the state without relabelling or redrawing.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import com.model.creative.launcher.R;

/**
 * A download button that fills with its download's progress. state: 0 before a download (or
 * after one failed, so that a tap tries again), 1 while downloading, 2 once downloaded.
 */
public class DownloadProgressButton extends Button {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DOWNLOADED = 2;

    private final Paint fill = new Paint();
    private int state = STATE_IDLE;
    private int progress;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(context.getColor(R.color.download_progress));
        // Makes the view call onDraw, which the progress fill depends on.
        setWillNotDraw(false);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Shows text and the progress (0 to 100); 100 ends the download, a negative progress marks it
     * failed.
     */
    public void setProgressText(String text, int progress) {
        // The stored value is clamped, but the branches test the raw argument: -5 is stored as 0
        // and marks a failure, and 150 is stored as 100 and completes the download.
        this.progress = Math.max(0, Math.min(100, progress));
        if (progress < 0) {
            state = STATE_IDLE;
            setText(R.string.download_failed);
        } else if (progress >= 100) {
            state = STATE_DOWNLOADED;
            setText(R.string.download_done);
        } else {
            state = STATE_DOWNLOADING;
            setText(text + progress + "%");
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_DOWNLOADING) {
            // Fills from the left edge: progress 40 on a 300-pixel button covers 120 pixels. It is
            // drawn before super, so the label lands on top of the fill.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fill);
        }
        super.onDraw(canvas);
    }
}
