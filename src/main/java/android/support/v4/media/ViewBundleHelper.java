/*
 * Forwards single calls to a view, an audio track, persistable bundles, a notification, a media
 * description builder and a media browser item.
 */
package android.support.v4.media;

import android.app.Notification;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.RemoteViews;

import java.nio.ByteBuffer;

public final class ViewBundleHelper {
    /**
     * i is the axes flag; true means a nested-scrolling parent accepted the scroll.
     */
    public static boolean startNestedScroll(int i, View view) {
        return view.startNestedScroll(i);
    }

    /**
     * In non-blocking mode the call returns at once with whatever fits in the track's buffer,
     * taking at most i bytes from byteBuffer.
     */
    public static int writeAudio(AudioTrack audioTrack, ByteBuffer byteBuffer, int i) {
        // The result may be fewer bytes than requested, or a negative error code.
        return audioTrack.write(byteBuffer, i, AudioTrack.WRITE_NON_BLOCKING);
    }

    /**
     * A missing key reads as 0 here and as null in getUri.
     */
    public static int getPriority(PersistableBundle persistableBundle) {
        return persistableBundle.getInt("priority");
    }

    public static String getUri(PersistableBundle persistableBundle) {
        return persistableBundle.getString("uri");
    }

    /**
     * Assigns the public field directly, replacing any heads-up view already set.
     */
    public static void setHeadsUpContentView(Notification notification, RemoteViews remoteViews) {
        notification.headsUpContentView = remoteViews;
    }

    public static void setSubtitle(MediaDescription.Builder builder, CharSequence charSequence) {
        builder.setSubtitle(charSequence);
    }

    /**
     * Writes with flags 0, so the item is written as a plain value rather than as a return value.
     */
    public static void writeItemToParcel(MediaBrowser.MediaItem mediaItem, Parcel parcel) {
        mediaItem.writeToParcel(parcel, 0);
    }

    /**
     * The key stays present with a null value, so containsKey returns true while getString returns
     * null.
     */
    public static void putNullString(PersistableBundle persistableBundle, String str) {
        persistableBundle.putString(str, null);
    }

    /**
     * The view's drawing is then clipped to its outline.
     */
    public static void enableClipToOutline(View view) {
        view.setClipToOutline(true);
    }
}
