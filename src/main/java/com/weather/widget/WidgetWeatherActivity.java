/*
 * Shows the weather layout with a back button. start opens the screen from any context, and
 * onWeatherViewClick only reports an event through MiscUtils.reportEvent.
 */
package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.listeners.ThemeNavClickListener;
import com.model.creative.launcher.R;

/**
 * The weather screen. No weather service is built here: it holds its title and its back control.
 */
public class WidgetWeatherActivity extends Activity {
    public static void start(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        // A context that is not an activity, such as the application context, has no task to join,
        // so the activity needs NEW_TASK; from an activity it joins that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Reports the tap on the home screen's weather view. */
    public static void onWeatherViewClick(View view) {
        com.taboola.android.utils.MiscUtils.reportEvent(view.getContext(), "weather_view_click");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        findViewById(R.id.backButton).setOnClickListener(new ThemeNavClickListener(this, 1));
    }
}
