/*
 * Reads and writes single keys on persistable bundles and media builders, and detaches a view from
 * an accessibility node.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeBundleHelper {
    /**
     * Returns whether the view was removed, so false means the node did not list it as a child.
     */
    public static boolean removeChild(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.removeChild(view);
    }

    /**
     * Returns null when the key is absent or holds a non-string value.
     */
    public static String getName(PersistableBundle persistableBundle) {
        return persistableBundle.getString("name");
    }

    public static void setDescriptionExtras(MediaDescription.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    /**
     * Stores the value under the caller's key, replacing any earlier value there.
     */
    public static void putLong(MediaMetadata.Builder builder, String str, long value) {
        builder.putLong(str, value);
    }

    /**
     * Reads the stored flag, so a stored false is not long-lived; an absent key reads as false.
     */
    public static boolean isLongLived(PersistableBundle persistableBundle) {
        return persistableBundle.getBoolean("extraLongLived");
    }
}
