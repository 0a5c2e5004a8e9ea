/*
 * Shows a downloaded theme from the intent's EXTRA_THEME and applies it by storing its name under
 * applied_theme in the launcher preferences. The action button is relabelled and disabled once the
 * stored name equals this theme's, both on opening and right after onActionClick. The back button
 * and the action are wired to listeners that hold this activity.
 */
package com.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.ui.listeners.ThemeClickListener;
import app.ui.listeners.ThemeNavClickListener;
import beans.ThemeBean;
import com.model.creative.launcher.R;

/**
 * Shows a downloaded theme; its action applies it to the launcher.
 */
public class ThemePreviewActivity extends Activity {
    private static final String APPLIED_THEME = "applied_theme";

    ThemeBean themeBean;
    private Button actionButton;

    /**
     * Adds no NEW_TASK flag, unlike ThemeDetailActivity.launch, so the caller's context is
     * expected to be an activity.
     */
    public static void start(Context context, ThemeBean bean) {
        context.startActivity(new Intent(context, ThemePreviewActivity.class).putExtra(ThemeDetailActivity.EXTRA_THEME, bean));
    }

    /** The name of the theme the launcher wears, or null. */
    public static String getAppliedTheme(Context context) {
        // Null until a theme has been applied.
        return context.getSharedPreferences("launcher", Context.MODE_PRIVATE).getString(APPLIED_THEME, null);
    }

    public static void onActionClick(ThemePreviewActivity activity) {
        activity.getSharedPreferences("launcher", Context.MODE_PRIVATE).edit()
                .putString(APPLIED_THEME, activity.themeBean.name).apply();
        activity.showApplied();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeBean = (ThemeBean) getIntent().getSerializableExtra(ThemeDetailActivity.EXTRA_THEME);
        setContentView(R.layout.activity_theme_preview);
        TextView name = findViewById(R.id.name);
        name.setText(themeBean.name);
        name.setBackgroundColor(themeBean.color);
        actionButton = findViewById(R.id.actionButton);
        actionButton.setOnClickListener(new ThemeClickListener(this, 1));
        findViewById(R.id.backButton).setOnClickListener(new ThemeNavClickListener(this, 0));
        // Compared by name, so every theme with the same name shows as applied.
        if (themeBean.name.equals(getAppliedTheme(this))) {
            showApplied();
        }
    }

    private void showApplied() {
        actionButton.setText(R.string.theme_applied);
        actionButton.setEnabled(false);
    }
}
