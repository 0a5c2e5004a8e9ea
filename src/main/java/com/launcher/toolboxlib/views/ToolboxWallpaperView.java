/*
 * Builds one text row per stored wallpaper. Each row gets a WallpaperPickListener carrying its
 * WallpaperItem. The item's wallpaperData is the wallpaper id, which Launcher stores in its
 * preferences and later matches against the loaded wallpapers.
 */
package com.launcher.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.WallpaperPickListener;
import beans.WallpaperBean;
import download.ThemeDownloadManager;

/**
 * The store's wallpapers to pick from; its context is an activity started for a result, which
 * a pick ends with the item under "wallpaper_item".
 */
public class ToolboxWallpaperView extends LinearLayout {
    /**
     * One wallpaper to pick.
     */
    public static class WallpaperItem {
        final WallpaperBean wallpaper;

        WallpaperItem(WallpaperBean wallpaper) {
            this.wallpaper = wallpaper;
        }

        /** What the picker hands back: the wallpaper's id. */
        public String wallpaperData() {
            // The id, not the name, goes back, because Launcher's showWallpaper finds beans by id.
            return wallpaper.id;
        }
    }

    public ToolboxWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (WallpaperBean bean : ThemeDownloadManager.loadWallpapers(context)) {
            // Inflated unattached with this view as parent, then added by addView, so rows keep
            // load order.
            TextView item = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, this, false);
            item.setText(bean.name);
            item.setOnClickListener(new WallpaperPickListener(new WallpaperItem(bean), this, 1));
            addView(item);
        }
    }
}
