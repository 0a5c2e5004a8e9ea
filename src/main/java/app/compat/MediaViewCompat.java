/*
 * Static wrappers for MediaFormat reads, MediaCodec input, output and configuration, crypto info,
 * and View, animator and RemoteViews setters. Most of them fix flags or offsets to constants so
 * callers supply only the objects.
 */
package app.compat;

import android.animation.LayoutTransition;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RemoteViews;

public final class MediaViewCompat {
    /**
     * Throws if the format lacks the key or holds it as a float.
     */
    public static int getFrameRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("frame-rate");
    }

    public static void setScrollBarDefaultDelay(int delay, View view) {
        view.setScrollBarDefaultDelayBeforeFade(delay);
    }

    /**
     * Queues an empty buffer, with offset, size and time all 0, flagged end-of-stream, so the
     * codec drains and then signals the end on its output.
     */
    public static void queueEndOfStream(MediaCodec mediaCodec, int index) {
        mediaCodec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    public static int getHeight(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("height");
    }

    /**
     * Returns a node for a virtual child of view, identified by virtualViewId.
     */
    public static AccessibilityNodeInfo obtainNodeInfo(int virtualViewId, View view) {
        return AccessibilityNodeInfo.obtain(view, virtualViewId);
    }

    public static void setScrollBarSize(int size, View view) {
        view.setScrollBarSize(size);
    }

    /**
     * Stops animating views that move because a sibling appears.
     */
    public static void disableTransition(LayoutTransition layoutTransition) {
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
    }

    public static void setCryptoMode(MediaCodec.CryptoInfo cryptoInfo, int mode) {
        cryptoInfo.mode = mode;
    }

    /**
     * Passing false returns the buffer without rendering it to any configured surface.
     */
    public static void releaseOutputBuffer(MediaCodec mediaCodec, int index) {
        mediaCodec.releaseOutputBuffer(index, false);
    }

    /**
     * With no surface and flags set to 0, output stays in buffers and the codec runs as a decoder.
     * crypto may be null for clear content.
     */
    public static void configureCodec(MediaCodec mediaCodec, MediaFormat format, MediaCrypto crypto) {
        mediaCodec.configure(format, null, crypto, 0);
    }

    /**
     * Decoded frames go to the surface, with no crypto.
     */
    public static void configureCodecWithSurface(MediaCodec mediaCodec, MediaFormat mediaFormat, Surface surface) {
        mediaCodec.configure(mediaFormat, surface, null, 0);
    }

    /**
     * Uses a hardware layer only for the length of the animation.
     */
    public static void enableHardwareLayer(ViewPropertyAnimator viewPropertyAnimator) {
        viewPropertyAnimator.withLayer();
    }

    /**
     * Sets the padding on all four sides to 0.
     */
    public static void setViewPaddingAll(RemoteViews remoteViews, int viewId) {
        remoteViews.setViewPadding(viewId, 0, 0, 0, 0);
    }

    public static boolean hasCropTop(MediaFormat mediaFormat) {
        return mediaFormat.containsKey("crop-top");
    }
}
