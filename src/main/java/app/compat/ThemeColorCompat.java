package app.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;

/**
 * Resolves theme colors from {@link Context} themes, with fallbacks for older platforms.
 */
public final class ThemeColorCompat {
    /**
     * One TypedValue is reused by every lookup, so resolution must not run on two threads at once.
     */
    private static TypedValue sharedValue;

    @TargetApi(21)
    public static int getColorAccent(Context context) {
        return resolveThemeAttr(context, android.R.attr.colorAccent, 0);
    }

    @TargetApi(21)
    public static int getColorControlActivated(Context context) {
        // Opaque black is returned when the attribute cannot be resolved or the platform is older
        // than API 21.
        return Build.VERSION.SDK_INT >= 21 ? resolveThemeAttr(context, android.R.attr.colorControlActivated, Color.BLACK) : Color.BLACK;
    }

    @TargetApi(21)
    public static int getColorControlHighlight(Context context) {
        return Build.VERSION.SDK_INT >= 21 ? resolveThemeAttr(context, android.R.attr.colorControlHighlight, 0) : 0;
    }

    @TargetApi(21)
    public static int getColorControlNormal(Context context) {
        return Build.VERSION.SDK_INT >= 21 ? resolveThemeAttr(context, android.R.attr.colorControlNormal, Color.BLACK) : Color.BLACK;
    }

    /**
     * Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 2.625 gives 26.25 + 0.5,
     * truncated to 26.
     */
    public static int dpToPx(int dp, Context context) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    private static int resolveThemeAttr(Context context, int attr, int defaultValue) {
        if (sharedValue == null) {
            sharedValue = new TypedValue();
        }
        try {
            Resources.Theme theme = context.getTheme();
            // A missing theme or an unresolved attribute yields the caller's default.
            if (theme == null || !theme.resolveAttribute(attr, sharedValue, true)) {
                return defaultValue;
            }
            TypedValue tv = sharedValue;
            // The integer types hold color literals in data. A string type is a color resource
            // file, so it is loaded by resource id.
            if (tv.type < TypedValue.TYPE_FIRST_INT || tv.type > TypedValue.TYPE_LAST_INT) {
                return tv.type == TypedValue.TYPE_STRING ? context.getResources().getColor(sharedValue.resourceId) : defaultValue;
            } else {
                return tv.data;
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }
}
