/*
 * Forwards an icon bitmap or a keyed rating to platform media builders that the caller still owns
 * and must build.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.Rating;

public final class MediaBuilderHelper {
    public static void setIconBitmap(MediaDescription.Builder builder, Bitmap bitmap) {
        builder.setIconBitmap(bitmap);
    }

    public static void putRating(MediaMetadata.Builder builder, String str, Rating rating) {
        builder.putRating(str, rating);
    }
}
