/*
 * Two static helpers: a direction angle, and an event reporter that writes an info log line tagged
 * Analytics.
 */
package com.taboola.android.utils;

import android.content.Context;
import android.util.Log;

public final class MiscUtils {
    /**
     * The direction from (x1, y1) to (x2, y2), in degrees from the x axis.
     */
    public static float directionDegrees(float x1, float y1, float x2, float y2) {
        // atan2 covers every quadrant and a zero x difference. From (0,0), the point (0,1) gives
        // 90 and (-1,0) gives 180; results run from -180 to 180.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Reports an analytics event. No analytics service is built here: the event goes to the log.
     */
    public static void reportEvent(Context context, String event) {
        Log.i("Analytics", context.getPackageName() + ": " + event);
    }
}
