/*
 * Static helpers for building strings, computing a float product difference and recording a
 * suppressed exception through reflection. Each call stands alone, and no state is kept between
 * calls.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.util.LongArrayMap;

import java.net.URL;
import java.util.LinkedList;

public final class LogHelper {
    /**
     * StringBuilder.append(Object) writes "null" for a null uri, so the result is never a null
     * reference.
     */
    public static String appendUri(String str, Uri uri) {
        return new StringBuilder(str).append(uri).toString();
    }

    /**
     * Appends in argument order and returns nothing; the caller reads the combined text from sb.
     */
    public static void appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * Subtracts the product of the first three values from f4; for (2, 3, 1, 10) the result is 10
     * - 6 = 4.
     */
    public static float computeRemainder(float f, float f2, float f3, float f4) {
        return f4 - ((f * f2) * f3);
    }

    public static void logComponentName(ComponentName componentName) {
        if (componentName != null) {
            componentName.toString();
        }
    }

    public static void logBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.toString();
        }
    }

    public static void logFragment(Fragment fragment) {
        if (fragment != null) {
            fragment.toString();
        }
    }

    public static void logShortcutInfo(ShortcutInfo shortcutInfo) {
        if (shortcutInfo != null) {
            shortcutInfo.toString();
        }
    }

    public static void logLongArrayMap(LongArrayMap longArrayMap) {
        if (longArrayMap != null) {
            longArrayMap.toString();
        }
    }

    /**
     * The method is looked up by reflection, and every Exception is discarded. A runtime without
     * addSuppressed, a null th, and a rejected th2 all end quietly with nothing recorded. th2 is
     * rejected when it is null or the same object as th.
     */
    public static void addSuppressedThrowable(Throwable th, Throwable th2) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
        } catch (Exception ignored) {
        }
    }

    public static void logUrl(URL url) {
        if (url != null) {
            url.toString();
        }
    }

    public static void logLinkedList(LinkedList linkedList) {
        if (linkedList != null) {
            linkedList.toString();
        }
    }
}
