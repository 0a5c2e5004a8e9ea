/*
 * Thin static wrappers that each forward to one Android framework call on a wallpaper manager, a
 * notification builder, a cursor row, a remote control client or a transition. Where the framework
 * call takes more arguments, the wrapper fixes the extra ones.
 */
package android.support.v4.media;

import android.app.Notification;
import android.app.WallpaperManager;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.media.RemoteControlClient;
import android.os.Bundle;
import android.transition.Transition;
import android.view.MotionEvent;

import androidx.core.transition.TransitionKt$doOnPause$$inlined$addListener$default$1;

public final class MediaApiHelper {
    /**
     * The two ints are the output width and height. The drawable is scaled to fit and centred on
     * both axes, because both alignments are 0.5.
     */
    public static Drawable getBuiltInDrawable(WallpaperManager wallpaperManager, int i, int i2) {
        return wallpaperManager.getBuiltInDrawable(i, i2, true, 0.5f, 0.5f);
    }

    public static void actionToString(int i) {
        MotionEvent.actionToString(i);
    }

    public static void setExtras(Notification.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void addStringValue(MatrixCursor.RowBuilder rowBuilder, String str) {
        // The value is stored only if the cursor defines a column named string_value; columns the
        // cursor lacks are ignored.
        rowBuilder.add("string_value", str);
    }

    public static void clearMetadataUpdateListener(RemoteControlClient remoteControlClient) {
        // Passing null detaches any metadata update listener the client held.
        remoteControlClient.setMetadataUpdateListener(null);
    }

    /**
     * Removal matches the listener instance, so pass the same object that was added, for example
     * through addPauseListener.
     */
    public static void removeListener(Transition transition, Transition.TransitionListener transitionListener) {
        transition.removeListener(transitionListener);
    }

    public static void addPauseListener(Transition transition, TransitionKt$doOnPause$$inlined$addListener$default$1 listener) {
        transition.addListener(listener);
    }
}
