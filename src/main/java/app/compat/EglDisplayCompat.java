/*
 * Static wrappers for fetching and binding the default EGL display, plus one Settings.Global read
 * and two View setters.
 */
package app.compat;

import android.content.ContentResolver;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.provider.Settings;
import android.view.View;

public final class EglDisplayCompat {
    /**
     * Returns 0 when the setting is absent.
     */
    public static int getForceFsgNavBar(ContentResolver contentResolver) {
        return Settings.Global.getInt(contentResolver, "force_fsg_nav_bar", 0);
    }

    public static EGLDisplay getEglDisplay() {
        return EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
    }

    /**
     * Binds the context with eGLSurface for drawing and eGLSurface2 for reading, on the calling
     * thread.
     */
    public static void makeEglCurrent(EGLDisplay eGLDisplay, EGLSurface eGLSurface, EGLSurface eGLSurface2, EGLContext eGLContext) {
        EGL14.eglMakeCurrent(eGLDisplay, eGLSurface, eGLSurface2, eGLContext);
    }

    public static void setLayoutDirectionLocale(View view) {
        view.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
    }

    /**
     * Aligns text to the view's end edge, which depends on layout direction.
     */
    public static void setTextAlignmentViewEnd(View view) {
        view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
    }
}
