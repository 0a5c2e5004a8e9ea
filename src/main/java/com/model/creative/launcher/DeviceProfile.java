/*
 * Copies the display's width, height and density from the context's resources once, when built. A
 * rotation afterwards does not change an existing profile.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of this display, in pixels, and its density.
 */
public class DeviceProfile {
    public final int widthPx;
    public final int heightPx;
    public final float density;

    public DeviceProfile(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        widthPx = metrics.widthPixels;
        heightPx = metrics.heightPixels;
        density = metrics.density;
    }
}
