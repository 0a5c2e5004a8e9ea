/*
 * A lazily built singleton holding the DynamicGrid. getInstance creates it once, under the class
 * lock, from the application context, so the state keeps no activity alive. getInstanceNoCreate
 * never creates it.
 */
package com.model.creative.launcher;

import android.content.Context;

/**
 * The launcher's process-wide state, created by the first Launcher that starts.
 */
public class LauncherAppState {
    private static LauncherAppState instance;

    private final DynamicGrid dynamicGrid;

    private LauncherAppState(Context context) {
        dynamicGrid = new DynamicGrid(context);
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        if (instance == null) {
            instance = new LauncherAppState(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Null until a Launcher has started.
     */
    public static LauncherAppState getInstanceNoCreate() {
        return instance;
    }

    public DynamicGrid getDynamicGrid() {
        return dynamicGrid;
    }
}
