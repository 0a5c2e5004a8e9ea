/*
 * Each method is one call with a fixed key, index or argument order. The class holds no state.
 */
package app.compat;

import android.content.res.TypedArray;
import android.media.MediaDescription;
import android.os.PersistableBundle;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps API calls that are not strongly associated with a single category.
 */
public final class MiscApiCompat {
    /**
     * Returns null when the key is absent.
     */
    public static String getExtraLocusId(PersistableBundle bundle) {
        return bundle.getString("extraLocusId");
    }

    public static int getTypedArrayType(TypedArray typedArray) {
        return typedArray.getType(11);
    }

    /**
     * Callers pass selectionMode before hierarchical, while the platform call takes them in the
     * other order.
     */
    public static AccessibilityNodeInfo.CollectionInfo obtainCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        return AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode);
    }

    /**
     * Returns null when there is no entry for this key.
     */
    public static String getBundleKey(PersistableBundle bundle) {
        return bundle.getString("key");
    }

    public static void setMediaId(MediaDescription.Builder builder, String mediaId) {
        builder.setMediaId(mediaId);
    }
}
