/*
 * A TextClock showing hours and minutes in 12- or 24-hour form as the device is set. Its taps go
 * to a ThemeClickListener, and onClockClick opens the clock app's alarms screen.
 */
package com.weather.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.util.AttributeSet;
import android.widget.TextClock;

import app.ui.listeners.ThemeClickListener;

/**
 * The home screen's clock: it shows the time, and a tap opens the device's clock app.
 */
public class LiuDigtalClock extends TextClock {
    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFormat12Hour("h:mm");
        setFormat24Hour("HH:mm");
        setOnClickListener(new ThemeClickListener(this, 5));
    }

    public static void onClockClick(LiuDigtalClock clock) {
        try {
            // NEW_TASK is added because a view's context need not be an activity.
            clock.getContext().startActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // No clock app on the device: the tap does nothing.
        }
    }
}
