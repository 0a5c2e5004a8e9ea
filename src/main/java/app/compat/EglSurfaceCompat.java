/*
 * Static wrappers around EGL surface and config calls, plus a Settings.Global read, a gravity
 * helper and View setters. Each call returns what the platform call returns.
 */
package app.compat;

import android.content.ContentResolver;
import android.graphics.Rect;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;

public final class EglSurfaceCompat {
    /**
     * Returns 1 when airplane mode is on, and 0 when it is off or unset.
     */
    public static int getAirplaneModeOn(ContentResolver contentResolver) {
        return Settings.Global.getInt(contentResolver, "airplane_mode_on", 0);
    }

    /**
     * iArr is an EGL_NONE-terminated attribute list read from index 0. The result is
     * EGL14.EGL_NO_SURFACE on failure.
     */
    public static EGLSurface createWindowSurface(EGLDisplay eGLDisplay, EGLConfig eGLConfig, Surface surface, int[] iArr) {
        return EGL14.eglCreateWindowSurface(eGLDisplay, eGLConfig, surface, iArr, 0);
    }

    /**
     * Creates an off-screen surface whose width and height come from the attribute list.
     */
    public static EGLSurface createPbufferSurface(EGLDisplay eGLDisplay, EGLConfig eGLConfig, int[] iArr) {
        return EGL14.eglCreatePbufferSurface(eGLDisplay, eGLConfig, iArr, 0);
    }

    public static void applyGravity(int inputGravity, int inputWidth, int inputHeight, Rect outerBounds, Rect outBounds) {
        // Start and end gravities resolve as left and right.
        Gravity.apply(inputGravity, inputWidth, inputHeight, outerBounds, outBounds, View.LAYOUT_DIRECTION_LTR);
    }

    public static void setLayoutDirectionRtl(View view) {
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Asks for at most one config, written to eGLConfigArr[0]. iArr2[0] receives how many were
     * written, which is 0 or 1 here. Returns false on error.
     */
    public static boolean chooseEglConfig(EGLDisplay eGLDisplay, int[] iArr, EGLConfig[] eGLConfigArr, int[] iArr2) {
        return EGL14.eglChooseConfig(eGLDisplay, iArr, 0, eGLConfigArr, 0, 1, iArr2, 0);
    }

    public static void setTextAlignmentCenter(View view) {
        view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }
}
