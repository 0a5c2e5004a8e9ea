/*
 * Static readers of Settings.Global values, each with a default for a setting that is absent, plus
 * layout direction, accessibility, WebView and alignment setters.
 */
package app.compat;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebSettings;

public final class SettingsLayoutCompat {
    /**
     * Returns 1.0 when unset. A value of 0 means animations are off.
     */
    public static float getAnimatorDurationScaleSetting(ContentResolver contentResolver) {
        return Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
    }

    /**
     * Returns 1 when developer options are on, and 0 when they are off or unset.
     */
    public static int isDevelopmentSettingsEnabled(ContentResolver contentResolver) {
        return Settings.Global.getInt(contentResolver, "development_settings_enabled", 0);
    }

    public static void setLayoutDirectionValue(int layoutDirection, View view) {
        view.setLayoutDirection(layoutDirection);
    }

    public static void setLayoutDirectionInherit(View view) {
        view.setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);
    }

    /**
     * Marks the node as the label of the given view, the opposite link to setLabeledBy.
     */
    public static void setLabelFor(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setLabelFor(view);
    }

    /**
     * Lets media in the WebView start playing without a user tap.
     */
    public static void disableMediaPlaybackGesture(WebSettings webSettings) {
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Returns 0 when the setting is absent.
     */
    public static int isWifiOn(ContentResolver contentResolver) {
        return Settings.Global.getInt(contentResolver, "wifi_on", 0);
    }

    public static void setTextAlignmentViewStart(View view) {
        view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    }
}
