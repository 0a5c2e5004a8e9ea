/*
 * String concatenation helpers, a one-entry map builder, and code-to-name lookups that return the
 * text "null" for unknown codes.
 */
package android.support.v4.media;

import android.os.Parcelable;
import android.preference.Preference;
import android.widget.FrameLayout;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.HashMap;

public final class StringMapHelper {
    /**
     * A null str throws in the StringBuilder constructor, while a null str2 is appended as "null".
     */
    public static String concatIntMiddle(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String concatObject(String str, Object obj) {
        return new StringBuilder(str).append(obj).toString();
    }

    public static String concatStrings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * The result is a plain mutable HashMap, so the caller may add or remove entries, and a null
     * key or value is accepted.
     */
    public static HashMap singletonMap(String str, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put(str, str2);
        return hashMap;
    }

    /**
     * Plain + concatenation writes any null argument as "null" rather than throwing.
     */
    public static String joinStrings(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * For (2, 3, 1, 4) this returns 2 * 3 * 1 + 4 = 10.
     */
    public static float multiplyAdd(float f, float f2, float f3, float f4) {
        return (f * f2 * f3) + f4;
    }

    public static void logParcelable(Parcelable parcelable) {
        if (parcelable != null) {
            parcelable.toString();
        }
    }

    public static void logPreference(Preference preference) {
        if (preference != null) {
            preference.toString();
        }
    }

    public static void logConnectionCallback(MediaBrowserCompat.ConnectionCallback connectionCallback) {
        if (connectionCallback != null) {
            connectionCallback.toString();
        }
    }

    public static void logFrameLayout(FrameLayout frameLayout) {
        if (frameLayout != null) {
            frameLayout.toString();
        }
    }

    public static void logImageTypeValue(ImageHeaderParser.ImageType imageType) {
        if (imageType != null) {
            imageType.toString();
        }
    }

    /**
     * Codes 1 to 3 have names; any other code, 0 included, yields the text "null", and
     * getStateName behaves the same way.
     */
    public static String getActionName(int i) {
        return i == 1 ? "INITIALIZE" : i == 2 ? "SWITCH_TO_SOURCE_SERVICE" : i == 3 ? "DECODE_DATA" : "null";
    }

    public static String getStateName(int i) {
        return i == 1 ? "Correct" : i == 2 ? "Animate" : i == 3 ? "Wrong" : "null";
    }
}
