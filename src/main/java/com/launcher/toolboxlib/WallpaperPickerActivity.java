/*
 * Shows the picker layout and gives its back button a ThemeNavClickListener. Launcher starts this
 * activity with REQUEST_WALLPAPER and reads the picked id from the result's wallpaper_item extra.
 */
package com.launcher.toolboxlib;

import android.app.Activity;
import android.os.Bundle;

import app.ui.listeners.ThemeNavClickListener;
import com.model.creative.launcher.R;

/**
 * Hosts the toolbox's wallpaper list, started for a result: a pick returns "wallpaper_item",
 * the back control returns nothing.
 */
public class WallpaperPickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_picker);
        findViewById(R.id.backButton).setOnClickListener(new ThemeNavClickListener(this, 1));
    }
}
