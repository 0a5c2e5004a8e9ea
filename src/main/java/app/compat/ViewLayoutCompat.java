/*
 * Static wrappers for EGL thread and context teardown and for View text and layout direction
 * setters. No state is shared.
 */
package app.compat;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.view.View;
import android.widget.FrameLayout;

public final class ViewLayoutCompat {
    /**
     * Releases the EGL state held for the calling thread, including its current context binding.
     */
    public static void releaseEglThread() {
        EGL14.eglReleaseThread();
    }

    public static void setTextAlignmentValue(int alignment, View view) {
        view.setTextAlignment(alignment);
    }

    /**
     * The context is freed once it is no longer current on any thread.
     */
    public static void destroyEglContext(EGLDisplay eGLDisplay, EGLContext eGLContext) {
        EGL14.eglDestroyContext(eGLDisplay, eGLContext);
    }

    public static void setTextDirectionLtr(View view) {
        view.setTextDirection(View.TEXT_DIRECTION_LTR);
    }

    public static void setLayoutDirectionLtr(FrameLayout frameLayout) {
        frameLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Takes text alignment from the parent view.
     */
    public static void setTextAlignmentInherit(View view) {
        view.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT);
    }
}
