/*
 * Lists one category's wallpapers and starts a download from an item's control. onCreate copies
 * the stored wallpapers whose category matches the intent's extra into wallpapers. The adapter and
 * the download listener both use that list, so a position means the same item in each. Progress is
 * posted back with runOnUiThread before it touches the tapped button.
 */
package com.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.ThemeFeedAdapter;
import app.ui.listeners.ThemeClickListener;
import beans.WallpaperBean;
import com.model.creative.launcher.R;
import download.ThemeDownloadManager;

import java.util.ArrayList;

/**
 * One category's wallpapers, each with its download control.
 */
public class WallpaperEachCategoryActivity extends Activity {
    static final String EXTRA_CATEGORY = "category";

    final ArrayList<WallpaperBean> wallpapers = new ArrayList<>();
    /** The running download, if any. */
    Thread downloadThread;

    public static void start(Context context, String category) {
        context.startActivity(new Intent(context, WallpaperEachCategoryActivity.class).putExtra(EXTRA_CATEGORY, category));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_category);
        String category = getIntent().getStringExtra(EXTRA_CATEGORY);
        ((TextView) findViewById(R.id.title)).setText(category);
        findViewById(R.id.backButton).setOnClickListener(new ThemeClickListener(this, 2));
        for (WallpaperBean bean : ThemeDownloadManager.loadWallpapers(this)) {
            // Exact, case-sensitive match; a missing extra matches no bean and leaves the list
            // empty.
            if (bean.category.equals(category)) {
                wallpapers.add(bean);
            }
        }
        ThemeFeedAdapter adapter = new ThemeFeedAdapter(this, wallpapers);
        // Empty text makes the button show just the number, such as "42%". Each tap's returned
        // thread replaces the one kept in downloadThread.
        adapter.setListener((position, button) -> downloadThread = ThemeDownloadManager.download(this,
                wallpapers.get(position).file, progress -> runOnUiThread(() -> button.setProgressText("", progress))));
        RecyclerView list = findViewById(R.id.wallpaperList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
