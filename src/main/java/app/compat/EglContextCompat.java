/*
 * Static wrappers for creating an EGL context and for View and AutoCompleteTextView setters. No
 * state is shared.
 */
package app.compat;

import android.content.ContentResolver;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.provider.Settings;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class EglContextCompat {
    /**
     * eGLContext is the context to share objects with, or EGL14.EGL_NO_CONTEXT for none. iArr is
     * an EGL_NONE-terminated attribute list read from index 0. Returns EGL14.EGL_NO_CONTEXT on
     * failure.
     */
    public static EGLContext createEglContext(EGLDisplay eGLDisplay, EGLConfig eGLConfig, EGLContext eGLContext, int[] iArr) {
        return EGL14.eglCreateContext(eGLDisplay, eGLConfig, eGLContext, iArr, 0);
    }

    public static void setTextDirectionValue(int textDirection, View view) {
        view.setTextDirection(textDirection);
    }

    public static void getAnimatorDurationScale(ContentResolver contentResolver) {
        Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
    }

    /**
     * Text direction follows the current locale.
     */
    public static void setTextDirectionLocale(View view) {
        view.setTextDirection(View.TEXT_DIRECTION_LOCALE);
    }

    /**
     * Removes any listener for the dropdown being dismissed.
     */
    public static void clearDismissListener(AutoCompleteTextView autoCompleteTextView) {
        autoCompleteTextView.setOnDismissListener(null);
    }

    /**
     * Marks this view as the label of the view with the given id, for accessibility.
     */
    public static void setLabelForId(int id, View view) {
        view.setLabelFor(id);
    }

    public static void setTextAlignmentTextStart(View view) {
        view.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
    }
}
