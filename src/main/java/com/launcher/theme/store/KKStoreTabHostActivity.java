/*
 * Hosts the store's two tabs in one activity and swaps a theme list fragment or a wallpaper search
 * fragment into its content area. Other screens open it through start. onCreate wires the back
 * button and the two tab labels, then opens the tab the intent asks for. showTab records the tab,
 * marks its label selected and replaces the fragment at once.
 */
package com.launcher.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.listeners.ThemeNavClickListener;
import com.launcher.prime.PrimeBilling;
import com.launcher.theme.store.fragment.WallpaperSearchFragment;
import com.model.creative.launcher.R;
import fragments.ThemeListFragment;

/**
 * The store, on its THEME or WALLPAPER tab.
 */
public class KKStoreTabHostActivity extends FragmentActivity {
    static final String EXTRA_TAB = "tab";
    static final String EXTRA_POSITION = "position";
    public static final String TAB_THEME = "THEME";
    public static final String TAB_WALLPAPER = "WALLPAPER";

    /**
     * The tab now shown; only showTab sets it.
     */
    String tab;

    /**
     * Opens the store on the named tab; clearTop brings an open store forward instead of stacking
     * another; position goes along in the intent.
     */
    public static void start(String tab, Context context, boolean clearTop, int position) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class)
                .putExtra(EXTRA_TAB, tab).putExtra(EXTRA_POSITION, position);
        if (clearTop) {
            // CLEAR_TOP finishes whatever sits above an existing store in the task, so the store
            // comes forward instead of a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (!(context instanceof android.app.Activity)) {
            // A non-activity context (an application or service) has no task to join, so the new
            // activity needs its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Whether the user has bought prime; the billing service decides. */
    public static boolean isPrimeUser(Context context) {
        return PrimeBilling.isPrime(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        findViewById(R.id.backButton).setOnClickListener(new ThemeNavClickListener(this, 1));
        findViewById(R.id.tabTheme).setOnClickListener(v -> showTab(TAB_THEME));
        findViewById(R.id.tabWallpaper).setOnClickListener(v -> showTab(TAB_WALLPAPER));
        String asked = getIntent().getStringExtra(EXTRA_TAB);
        // Anything but WALLPAPER, a missing extra included, opens the theme tab.
        showTab(TAB_WALLPAPER.equals(asked) ? TAB_WALLPAPER : TAB_THEME);
    }

    void showTab(String name) {
        tab = name;
        ((TextView) findViewById(R.id.tabTheme)).setSelected(TAB_THEME.equals(name));
        ((TextView) findViewById(R.id.tabWallpaper)).setSelected(TAB_WALLPAPER.equals(name));
        // commitNow applies the replace before showTab returns; every call builds a fresh
        // fragment, even when the same tab is tapped again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, TAB_THEME.equals(name) ? new ThemeListFragment() : new WallpaperSearchFragment())
                .commitNow();
    }
}
