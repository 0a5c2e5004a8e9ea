package com.model.creative.launcher;

import android.app.Activity;
import android.os.Bundle;

/**
 * The home screen: the app's MAIN/LAUNCHER and HOME activity.
 */
public class Launcher extends Activity {
    private LauncherAppState appState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = LauncherAppState.getInstance(this);
        setContentView(R.layout.launcher);
    }

    public LauncherAppState getAppState() {
        return appState;
    }
}
