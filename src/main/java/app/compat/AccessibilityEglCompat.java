/*
 * Static one-call wrappers over EGL14, DisplayManager, View and AccessibilityNodeInfo, most of
 * them fixing one argument to a constant so callers pass only the objects. The methods share no
 * state.
 */
package app.compat;

import android.hardware.display.DisplayManager;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AccessibilityEglCompat {
    /**
     * Returns the display's extension names as one space-separated string. The display must be
     * initialized first.
     */
    public static String queryEglString(EGLDisplay eGLDisplay) {
        return EGL14.eglQueryString(eGLDisplay, EGL14.EGL_EXTENSIONS);
    }

    /**
     * With a null handler, callbacks arrive on the Looper of the calling thread, so that thread
     * needs one.
     */
    public static void registerDisplayListener(DisplayManager displayManager, DisplayManager.DisplayListener displayListener) {
        displayManager.registerDisplayListener(displayListener, null);
    }

    /**
     * Presents the surface's back buffer. For a pbuffer surface the call has no effect.
     */
    public static void swapEglBuffers(EGLDisplay eGLDisplay, EGLSurface eGLSurface) {
        EGL14.eglSwapBuffers(eGLDisplay, eGLSurface);
    }

    /**
     * Forces left-to-right layout whatever the locale.
     */
    public static void setLayoutDirectionLtr(View view) {
        view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Marks the node as labeled by the given view. The reverse link is setLabelFor in
     * SettingsLayoutCompat.
     */
    public static void setLabeledBy(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setLabeledBy(view);
    }

    public static void setPaddingRelativeStart(LinearLayout linearLayout, int start) {
        linearLayout.setPaddingRelative(start, 0, 1, 0);
    }

    public static void setTextAlignmentViewStart(TextView textView) {
        textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    }

    public static void setTextAlignmentTextEnd(View view) {
        view.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
    }
}
