/*
 * Opens the system's home settings screen. Where no activity handles that screen, it falls back to
 * a chooser of the apps that answer the home intent.
 */
package com.liblauncher.launcherguide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * Asks the system to let the user choose the home app.
 */
public final class HomeReset {
    public static void reset(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (ActivityNotFoundException e) {
            // A null title lets the system give the chooser its default title.
            activity.startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), null));
        }
    }
}
