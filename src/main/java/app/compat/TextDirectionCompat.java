/*
 * Two static View setters: one forces right-to-left text direction, the other takes text alignment
 * from the view's gravity.
 */
package app.compat;

import android.view.View;

public final class TextDirectionCompat {
    public static void setTextDirectionRtl(View view) {
        view.setTextDirection(View.TEXT_DIRECTION_RTL);
    }

    public static void setTextAlignmentGravity(View view) {
        view.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
    }
}
