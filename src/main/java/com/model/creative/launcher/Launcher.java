/*
 * Sets up the home layout, restores the saved wallpaper choice, and opens the default-launcher
 * guide when another home app would start. The wallpaper button starts WallpaperPickerActivity for
 * a result. onActivityResult saves the returned id under wallpaper_item in the launcher
 * preferences and applies it, and onCreate reads the same key back on later starts. The theme feed
 * is refreshed on every restart.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.TextView;

import beans.WallpaperBean;
import com.launcher.theme.store.view.ThemeFeedView;
import com.launcher.toolboxlib.WallpaperPickerActivity;
import com.model.creative.launcher.guide.SetDefaultLauncherActivity;
import download.ThemeDownloadManager;

import java.io.File;

/**
 * The home screen: the app's MAIN/LAUNCHER and HOME activity. It shows the clock, the toolbox
 * and the store's themes, and the wallpaper picked from the toolbox.
 */
public class Launcher extends Activity {
    static final int REQUEST_WALLPAPER = 1;
    /**
     * Serves both as the result extra's key and as the preferences key, so the stored value is
     * exactly the id the picker returned.
     */
    static final String EXTRA_WALLPAPER_ITEM = "wallpaper_item";

    private LauncherAppState appState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = LauncherAppState.getInstance(this);
        setContentView(R.layout.launcher);
        findViewById(R.id.wallpaperButton).setOnClickListener(
                v -> startActivityForResult(new Intent(this, WallpaperPickerActivity.class), REQUEST_WALLPAPER));
        // On a first run nothing is stored, so the id is null and showWallpaper changes nothing.
        showWallpaper(getSharedPreferences("launcher", MODE_PRIVATE).getString(EXTRA_WALLPAPER_ITEM, null));
        // Only on a fresh start, not when recreated from saved state, so a rotation does not
        // reopen the guide.
        if (savedInstanceState == null && SetDefaultLauncherActivity.isNeeded(this)) {
            startActivity(new Intent(this, SetDefaultLauncherActivity.class));
        }
    }

    /** Back from the store: likes and the applied theme may have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((ThemeFeedView) findViewById(R.id.themeFeed)).refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the stored wallpaper as it was.
        if (requestCode == REQUEST_WALLPAPER && resultCode == RESULT_OK && data != null) {
            String id = data.getStringExtra(EXTRA_WALLPAPER_ITEM);
            // The wallpaper is shown at once from the id itself, not read back from the
            // preferences.
            getSharedPreferences("launcher", MODE_PRIVATE).edit().putString(EXTRA_WALLPAPER_ITEM, id).apply();
            showWallpaper(id);
        }
    }

    /** Names the picked wallpaper, and wears it once its file is on the device. */
    private void showWallpaper(String id) {
        for (WallpaperBean bean : ThemeDownloadManager.loadWallpapers(this)) {
            // A null or unknown id matches no bean, so the name and background stay as they were.
            if (bean.id.equals(id)) {
                ((TextView) findViewById(R.id.wallpaperName)).setText(getString(R.string.home_wallpaper, bean.name));
                File file = ThemeDownloadManager.localFile(this, bean.file);
                // Until the wallpaper has been downloaded, only its name is shown.
                if (file.exists()) {
                    findViewById(R.id.home).setBackground(new BitmapDrawable(getResources(), file.getPath()));
                }
            }
        }
    }

    public LauncherAppState getAppState() {
        return appState;
    }
}
