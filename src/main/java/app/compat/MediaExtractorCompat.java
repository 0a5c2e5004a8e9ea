/*
 * Static wrappers for MediaExtractor and MediaFormat, using the platform's string keys for format
 * fields, plus View, transition and widget calls.
 */
package app.compat;

import android.animation.LayoutTransition;
import android.appwidget.AppWidgetHostView;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.View;

import java.nio.ByteBuffer;

public final class MediaExtractorCompat {
    /**
     * Fills the buffer from offset 0. Returns the sample size in bytes, or -1 when no samples
     * remain.
     */
    public static int readSampleData(MediaExtractor mediaExtractor, ByteBuffer byteBuffer) {
        return mediaExtractor.readSampleData(byteBuffer, 0);
    }

    /**
     * Throws if the format lacks this key, so check containsKey first.
     */
    public static int getCropRight(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("crop-right");
    }

    public static void setScrollBarFadeDuration(int duration, View view) {
        view.setScrollBarFadeDuration(duration);
    }

    /**
     * Stops animating views that shift because a sibling disappears.
     */
    public static void disableTransition(LayoutTransition layoutTransition) {
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
    }

    /**
     * Passes no options bundle, so only the four size values are reported.
     */
    public static void updateWidgetSize(AppWidgetHostView appWidgetHostView, int w, int h, int min_width, int min_height) {
        appWidgetHostView.updateAppWidgetSize(null, w, h, min_width, min_height);
    }

    public static void getBufferSize(MediaCodec.BufferInfo bufferInfo) {
        int s = bufferInfo.size;
    }

    public static void setChannelCountMono(MediaFormat mediaFormat) {
        mediaFormat.setInteger("channel-count", 1);
    }

    public static void setMimeType(MediaFormat mediaFormat, String str) {
        mediaFormat.setString("mime", str);
    }

    /**
     * Check this before reading the bitrate, since reading an absent key throws.
     */
    public static boolean hasBitrate(MediaFormat mediaFormat) {
        return mediaFormat.containsKey("bitrate");
    }
}
