package app.compat;

import android.view.View;

public final class TextDirectionCompat {
    public static void setTextDirectionRtl(View view) {
        // 4 is right-to-left.
        view.setTextDirection(4);
    }

    public static void setTextAlignmentGravity(View view) {
        // Alignment 1 follows the view's gravity.
        view.setTextAlignment(1);
    }
}
