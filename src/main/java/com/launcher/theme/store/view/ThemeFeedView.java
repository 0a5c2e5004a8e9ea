/*
 * Shows every stored theme as an item under a label naming the applied theme, and wires the store
 * button, each item and each heart to their listeners. The constructor inflates the layout into
 * this view and calls refresh. refresh rebuilds everything from ThemeDownloadManager and
 * ThemePreviewActivity, and Launcher calls it again on every restart so changes made in the store
 * show up. show needs only a binding and a bean, so any holder of an item's binding can redraw
 * that one item without a full refresh.
 */
package com.launcher.theme.store.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.FavoriteClickListener;
import app.ui.listeners.ThemeDetailClickListener;
import app.ui.listeners.ThemeNavClickListener;
import beans.ThemeBean;
import com.launcher.theme.store.ThemePreviewActivity;
import com.model.creative.launcher.R;
import databinding.ThemeItemBinding;
import download.ThemeDownloadManager;

/**
 * The store's themes on the home screen: a tap opens a theme, its heart likes it, and the store
 * control opens the store.
 */
public class ThemeFeedView extends LinearLayout {
    private final LinearLayout themeList;
    private final TextView appliedLabel;

    public ThemeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's views inside this LinearLayout, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.theme_feed_view, this, true);
        themeList = findViewById(R.id.themeList);
        appliedLabel = findViewById(R.id.appliedTheme);
        findViewById(R.id.storeButton).setOnClickListener(new ThemeNavClickListener(this, 2));
        refresh();
    }

    /** Shows the themes with the likes and the applied theme as they are stored now. */
    public void refresh() {
        // Clears the old items first, so repeated refreshes do not stack duplicates.
        themeList.removeAllViews();
        String applied = ThemePreviewActivity.getAppliedTheme(getContext());
        // A null applied theme is shown as "-" in the label's format string.
        appliedLabel.setText(getContext().getString(R.string.applied_theme, applied == null ? "-" : applied));
        for (ThemeBean bean : ThemeDownloadManager.loadThemes(getContext())) {
            // attachToParent true adds each item to themeList as it is inflated, in the order the
            // themes are loaded.
            ThemeItemBinding binding = ThemeItemBinding.inflate(LayoutInflater.from(getContext()), themeList, true);
            show(binding, bean);
            binding.getRoot().setOnClickListener(new ThemeDetailClickListener(this, bean, 1));
            binding.likeIcon.setOnClickListener(new FavoriteClickListener(this, bean, binding, 1));
        }
    }

    /** Fills a theme item: its name on its colour, its heart and its like count. */
    public static void show(ThemeItemBinding binding, ThemeBean bean) {
        binding.name.setText(bean.name);
        binding.name.setBackgroundColor(bean.color);
        binding.name.setTextColor(Color.WHITE);
        binding.likeIcon.setImageResource(bean.isLiked ? R.drawable.ic_like_on : R.drawable.ic_like_off);
        binding.likeCount.setText(String.valueOf(bean.likeCount));
    }
}
