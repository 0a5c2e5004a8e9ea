/*
 * Reads a stored person count from a persistable bundle and sets the icon URI on a media
 * description builder.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;
import android.os.PersistableBundle;

public final class PersonBundleHelper {
    /**
     * An absent key reads as 0, so no count and a zero count look the same.
     */
    public static int getPersonCount(PersistableBundle persistableBundle) {
        return persistableBundle.getInt("extraPersonCount");
    }

    public static void setIconUri(MediaDescription.Builder builder, Uri uri) {
        builder.setIconUri(uri);
    }
}
