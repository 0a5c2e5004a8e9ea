/*
 * Static wrappers for the default display lookup, a density field write, EGL display setup and
 * teardown, and one text direction setter. They share no state.
 */
package app.compat;

import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.view.Display;
import android.view.View;

public final class DisplayCompat {
    public static Display getDefaultDisplay(DisplayManager displayManager) {
        // The result is null if no display has that id.
        return displayManager.getDisplay(Display.DEFAULT_DISPLAY);
    }

    public static void setDensityDpi(Configuration configuration, int densityDpi) {
        configuration.densityDpi = densityDpi;
    }

    public static void terminateEgl(EGLDisplay eGLDisplay) {
        EGL14.eglTerminate(eGLDisplay);
    }

    /**
     * Takes text direction from the parent view.
     */
    public static void setTextDirectionInherit(View view) {
        view.setTextDirection(View.TEXT_DIRECTION_INHERIT);
    }

    /**
     * The major version goes to iArr[0] and the minor version to iArr2[1], so iArr2 needs at least
     * two elements. Returns false on failure.
     */
    public static boolean initializeEgl(EGLDisplay eGLDisplay, int[] iArr, int[] iArr2) {
        return EGL14.eglInitialize(eGLDisplay, iArr, 0, iArr2, 1);
    }
}
