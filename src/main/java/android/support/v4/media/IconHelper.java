/*
 * Static helpers that append values to a builder the caller passes in, add a finger item to a
 * list, build an iterator over one coroutine exception handler, and map small integer codes to
 * display names. The methods share no state, and each call stands alone.
 */
package android.support.v4.media;

import android.os.IBinder;

import com.liveeffectlib.finger.FingerItem;
import com.umeng.commonsdk.debug.UMLogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.UUID;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class IconHelper {
    /**
     * Appends whatever makeUrl returns for str, then returns the builder's whole contents,
     * including anything it held before this call.
     */
    public static String appendUrl(String str, StringBuilder sb) {
        sb.append(UMLogUtils.makeUrl(str));
        return sb.toString();
    }

    public static String appendLong(StringBuilder sb, long value, String str) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Returns the builder, not a String, so the caller can keep appending; for ("w=", 5, "px") it
     * holds "w=5px".
     */
    public static StringBuilder concatIntString(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static void addFingerItem(int i, int i2, String str, int[] iArr, ArrayList arrayList) {
        arrayList.add(new FingerItem(i, i2, str, iArr));
    }

    /**
     * The list is fixed-size, so the iterator's remove throws UnsupportedOperationException. Any
     * Throwable from building the handler is rethrown as ServiceConfigurationError with the same
     * message and cause.
     */
    public static Iterator loadServiceIterator() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void logBinder(IBinder iBinder) {
        if (iBinder != null) {
            iBinder.toString();
        }
    }

    public static void logSdkEntry(com.ironsource.sdk.g.d.e entry) {
        if (entry != null) {
            entry.toString();
        }
    }

    public static void logUuid(UUID uuid) {
        if (uuid != null) {
            uuid.toString();
        }
    }

    /**
     * Codes 1 to 3 have names; any other code returns the four-letter text "null", not a null
     * reference, and getTypeName follows the same rule for codes 1 and 2.
     */
    public static String getShapeName(int i) {
        return i == 1 ? "CROP" : i == 2 ? "ROUND" : i == 3 ? "SQUIRCLE" : "null";
    }

    public static String getTypeName(int i) {
        return i == 1 ? "Document" : i == 2 ? "RenderOptions" : "null";
    }
}
