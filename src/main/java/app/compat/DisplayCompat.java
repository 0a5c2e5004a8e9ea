package app.compat;

import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.view.Display;
import android.view.View;

public final class DisplayCompat {
    public static Display getDefaultDisplay(DisplayManager displayManager) {
        // 0 is the default display. The result is null if no display has that id.
        return displayManager.getDisplay(0);
    }

    public static void setDensityDpi(Configuration configuration, int densityDpi) {
        configuration.densityDpi = densityDpi;
    }

    public static void terminateEgl(EGLDisplay eGLDisplay) {
        // Releases all EGL resources tied to this display.
        EGL14.eglTerminate(eGLDisplay);
    }

    public static void setTextDirectionInherit(View view) {
        view.setTextDirection(0);
    }

    public static boolean initializeEgl(EGLDisplay eGLDisplay, int[] iArr, int[] iArr2) {
        // Writes the major version to iArr[0] and the minor version to iArr2[1], so iArr2 needs at
        // least two elements.
        return EGL14.eglInitialize(eGLDisplay, iArr, 0, iArr2, 1);
    }
}
