/*
 * Applies one progress report to a wallpaper preview's bar; it keeps the report in final fields so
 * it can be posted and run later.
 */
package com.launcher.theme.store;

import android.view.View;

import com.launcher.theme.store.view.WallpaperPreviewItemView;

/**
 * Shows a download's progress on a wallpaper's preview: the bar shows while the download runs
 * (state 1) and hides once it is done or failed.
 */
public class PreviewUpdateRunnable implements Runnable {
    final int progress;
    final int state;
    final WallpaperPreviewItemView item;

    public PreviewUpdateRunnable(int progress, int state, WallpaperPreviewItemView item) {
        this.progress = progress;
        this.state = state;
        this.item = item;
    }

    @Override
    public void run() {
        // Any state but 1, and any progress that is negative or 100, hides the bar: state 1 with
        // 40 shows it at 40, and state 1 with 100 hides it.
        boolean running = state == 1 && progress >= 0 && progress < 100;
        item.binding.progressBar.setVisibility(running ? View.VISIBLE : View.GONE);
        // Clamps a negative report to 0 so the bar never gets a negative level.
        item.binding.progressBar.setProgress(Math.max(progress, 0));
    }
}
