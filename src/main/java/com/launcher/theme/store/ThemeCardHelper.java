/*
 * Builds a card inside a parent view in its constructor: one text row per theme from
 * ThemeDownloadManager, then a more control. Each row's listener and the more control's listener
 * are given this helper. The static methods take the helper as an argument, so a listener holding
 * it can open a theme's page or the store's theme tab through the helper's activity.
 */
package com.launcher.theme.store;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.listeners.SearchClickListener;
import app.ui.listeners.SearchSuggestionClickListener;
import beans.ThemeBean;
import com.model.creative.launcher.R;
import download.ThemeDownloadManager;

/**
 * A card of the store's themes: a theme in it opens its page, the card's own control opens the
 * store.
 */
public class ThemeCardHelper {
    final Activity activity;

    public ThemeCardHelper(Activity activity, ViewGroup parent) {
        this.activity = activity;
        ViewGroup card = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.theme_card, parent, false);
        ViewGroup themes = card.findViewById(R.id.cardThemes);
        // Rows follow the order loadThemes returns; an empty list leaves the card with only its
        // more control.
        for (ThemeBean bean : ThemeDownloadManager.loadThemes(activity)) {
            TextView name = (TextView) LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, themes, false);
            name.setText(bean.name);
            name.setOnClickListener(new SearchSuggestionClickListener(this, bean, 0));
            themes.addView(name);
        }
        card.findViewById(R.id.cardMore).setOnClickListener(new SearchClickListener(this, 0));
        // Added to the parent only after it is filled; inflate was told not to attach it.
        parent.addView(card);
    }

    public static void onCardClick(ThemeCardHelper helper) {
        // clearTop true brings an open store forward on its theme tab; position 0 goes along in
        // the intent.
        KKStoreTabHostActivity.start(KKStoreTabHostActivity.TAB_THEME, helper.activity, true, 0);
    }

    public static void onThemeClick(ThemeCardHelper helper, ThemeBean bean) {
        ThemeDetailActivity.launch(helper.activity, bean);
    }
}
