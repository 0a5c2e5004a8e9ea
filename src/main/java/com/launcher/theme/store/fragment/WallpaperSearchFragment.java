/*
 * Builds the wallpaper tab: a search box handed to a SearchClickListener, then one text row per
 * distinct wallpaper category, each opening WallpaperEachCategoryActivity for its name. The rows
 * are rebuilt from the stored wallpapers each time the view is created.
 */
package com.launcher.theme.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.listeners.SearchClickListener;
import beans.WallpaperBean;
import com.launcher.theme.store.WallpaperEachCategoryActivity;
import com.model.creative.launcher.R;
import download.ThemeDownloadManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The store's WALLPAPER tab: its search control and the wallpapers' categories, each opening
 * its wallpapers.
 */
public class WallpaperSearchFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper_search, container, false);
        view.findViewById(R.id.searchBox).setOnClickListener(new SearchClickListener(this, 3));
        LinearLayout categories = view.findViewById(R.id.categoryList);
        // Drops repeats but keeps first-seen order: categories A, B, A, C give rows A, B, C.
        Set<String> names = new LinkedHashSet<>();
        for (WallpaperBean bean : ThemeDownloadManager.loadWallpapers(requireContext())) {
            names.add(bean.category);
        }
        for (String name : names) {
            // Inflated against the list for its layout params but left unattached, since addView
            // attaches it below.
            TextView category = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, categories, false);
            category.setText(name);
            // requireActivity runs at tap time and throws if the fragment has been detached by
            // then.
            category.setOnClickListener(v -> WallpaperEachCategoryActivity.start(requireActivity(), name));
            categories.addView(category);
        }
        return view;
    }
}
