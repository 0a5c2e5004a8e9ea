/*
 * Helpers for string concatenation, integer and float arithmetic, reading a binder wrapper out of
 * a parcel, and turning a date into a week number. The class is declared as a ripple-completion
 * listener, an object provider and a field resolver. Its static helpers keep no state between
 * calls.
 */
package android.support.v4.media;

import android.net.NetworkInfo;
import android.os.Parcel;

import chronology.Chronology;
import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValue;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.ironsource.mediationsdk.logger.IronLog;
import com.launcher.theme.store.RippleView;
import com.model.creative.launcher.util.MainThreadInitializedObject;
import datefield.FieldResolver;
import datetime.DateTimeFields;
import ripple.RippleConfig;

import java.util.Map;

public final class MiscHelper implements RippleView.OnRippleCompleteListener, MainThreadInitializedObject.ObjectProvider, FieldResolver {
    /**
     * Consumes the parcel: it is recycled after the binder is read, so the caller must not touch
     * it afterwards. The binder is adapted to the interface through Stub.asInterface.
     */
    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    public static String concatMixed(String str, int i, String str2, int i2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static int divideOffset(int i, int i2, int i3, int i4) {
        // Int division truncates toward zero. For example, (17, 2, 5, 1) gives 15 / 5 + 1 = 4, (0,
        // 7, 2, 0) gives -3, and an i3 of zero throws ArithmeticException.
        return ((i - i2) / i3) + i4;
    }

    /**
     * Subtracts the chronology's offset for the date's year and month, counts whole weeks, then
     * subtracts one. Day 20 with offset 5 gives 15 / 7 - 1 = 1. Day 3 with offset 5 gives -2 / 7 -
     * 1 = -1, because int division truncates toward zero.
     */
    @Override
    public Integer resolve(Long l, Chronology chronology) {
        return (DateTimeFields.getDayOfYear(l) - chronology.getDayOffset(DateTimeFields.getYear(l), DateTimeFields.getMonth(l))) / 7 - 1;
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    @Override
    public void onComplete(RippleView view) {
        int state = RippleConfig.state;
    }

    /**
     * Returns the builder, not a String, so the caller can keep appending.
     */
    public static StringBuilder buildMixed(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder buildFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Logs the builder's full text, including anything it held before these two strings, and
     * leaves that text in sb.
     */
    public static void logAppended(StringBuilder sb, String str, String str2, IronLog ironLog) {
        sb.append(str);
        sb.append(str2);
        ironLog.verbose(sb.toString());
    }

    /**
     * Solves f * f2 + f4 * x = f3 for x. For (2, 3, 10, 2) it gives (10 - 6) / 2 = 2. An f4 of
     * zero yields infinity or NaN rather than an exception.
     */
    public static float solveLinear(float f, float f2, float f3, float f4) {
        return (f3 - (f * f2)) / f4;
    }

    /**
     * Scales f2 by the value's scale at position f, then shifts by f3. A scale of 0.5 with f2 = 4
     * and f3 = 1 gives 3.
     */
    public static float scaledValue(ScaledNumericValue scaledNumericValue, float f, float f2, float f3) {
        return (scaledNumericValue.getScale(f) * f2) + f3;
    }

    public static void logNetworkInfo(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            networkInfo.toString();
        }
    }

    public static void logMap(Map map) {
        if (map != null) {
            map.toString();
        }
    }
}
