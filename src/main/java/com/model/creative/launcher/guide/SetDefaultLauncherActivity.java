/*
 * Decides from the package manager whether the guide is needed; once shown, the guide's button is
 * handed to a SearchOrDefaultClickListener.
 */
package com.model.creative.launcher.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import app.ui.listeners.SearchOrDefaultClickListener;
import com.model.creative.launcher.R;

/**
 * The guide that asks the user to make this launcher the default home app.
 */
public class SetDefaultLauncherActivity extends Activity {
    /** Whether the home app the system starts is another one than this. */
    public static boolean isNeeded(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // When no default is set and several home apps exist, resolveActivity yields the system's
        // chooser, whose package differs from this one, so isNeeded returns true; a null result
        // counts as needed too.
        ResolveInfo resolved = context.getPackageManager().resolveActivity(home, 0);
        return resolved == null || resolved.activityInfo == null
                || !context.getPackageName().equals(resolved.activityInfo.packageName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_default);
        findViewById(R.id.setDefaultButton).setOnClickListener(new SearchOrDefaultClickListener(this, 1));
    }
}
