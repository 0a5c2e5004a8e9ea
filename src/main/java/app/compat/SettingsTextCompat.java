/*
 * Static wrappers for one Settings.Global read, EGL surface teardown and two text direction
 * setters.
 */
package app.compat;

import android.content.ContentResolver;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.provider.Settings;
import android.view.View;

public final class SettingsTextCompat {
    /**
     * Returns 0 when the setting is unset or off.
     */
    public static int getStayOnWhilePluggedIn(ContentResolver contentResolver) {
        return Settings.Global.getInt(contentResolver, "stay_on_while_plugged_in", 0);
    }

    public static void destroyEglSurface(EGLDisplay eGLDisplay, EGLSurface eGLSurface) {
        EGL14.eglDestroySurface(eGLDisplay, eGLSurface);
    }

    /**
     * Text is right-to-left if any strong RTL character appears, and left-to-right otherwise.
     */
    public static void setTextDirectionAnyRtl(View view) {
        view.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
    }

    /**
     * Text direction follows the first strong directional character.
     */
    public static void setTextDirectionFirstStrong(View view) {
        view.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
    }
}
