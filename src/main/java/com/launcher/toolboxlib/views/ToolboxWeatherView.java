/*
 * A TextView that labels itself with the weather string and hands its taps to a ThemeClickListener
 * built around itself.
 */
package com.launcher.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui.listeners.ThemeClickListener;
import com.model.creative.launcher.R;

/**
 * The weather entry of the home screen's toolbox: a tap opens the weather screen.
 */
public class ToolboxWeatherView extends TextView {
    public ToolboxWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.weather);
        setOnClickListener(new ThemeClickListener(this, 3));
    }
}
