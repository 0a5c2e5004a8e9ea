/*
 * Runs a search screen for one kind of store item: themes, unless the intent's kind is wallpaper.
 * Every text change calls search, which filters the loaded themes or wallpapers by a lower-case
 * substring and sets a fresh adapter, or shows the history layout when the query is blank. The
 * keyboard's action stores the query through addToHistory, which rebuilds the history layout: the
 * theme card for themes, then one row per earlier query. History is kept per kind as one
 * newline-joined string in the search preferences.
 */
package com.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.FavoriteClickListener;
import app.ui.listeners.SearchClickListener;
import app.ui.listeners.SearchOrDefaultClickListener;
import app.ui.listeners.SearchSuggestionClickListener;
import app.ui.listeners.ThemeDetailClickListener;
import app.ui.listeners.WallpaperPickListener;
import beans.ThemeBean;
import beans.WallpaperBean;
import com.launcher.theme.store.view.ThemeFeedView;
import com.model.creative.launcher.R;
import databinding.ActivityThemeSearchBinding;
import databinding.ThemeItemBinding;
import download.ThemeDownloadManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Searches the store's themes or wallpapers. While the query is empty the history shows: the
 * theme card and the earlier queries; a query shows what matches it.
 */
public class ThemeSearchMainActivity extends Activity {
    /**
     * The intent's kind chooses the list; any value but "wallpaper", null included, searches
     * themes.
     */
    static final String EXTRA_KIND = "kind";
    static final String KIND_WALLPAPER = "wallpaper";
    /**
     * The key is HISTORY plus kind, so each kind keeps its own list: "history_wallpaper" for
     * wallpapers, "history_null" for a missing kind.
     */
    private static final String HISTORY = "history_";

    public ActivityThemeSearchBinding binding;
    String kind;
    private RecyclerView resultList;

    /**
     * Opens the search for "theme" or "wallpaper".
     */
    public static class SearchNavigator {
        public static void start(Activity activity, String kind) {
            activity.startActivity(new Intent(activity, ThemeSearchMainActivity.class).putExtra(EXTRA_KIND, kind));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kind = getIntent().getStringExtra(EXTRA_KIND);
        binding = ActivityThemeSearchBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.getRoot());
        resultList = binding.getRoot().findViewById(R.id.resultList);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        binding.clearButton.setOnClickListener(new SearchClickListener(this, 1));
        binding.backButton.setOnClickListener(new SearchOrDefaultClickListener(this, 0));
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Runs on every edit, so the lists are loaded again from ThemeDownloadManager on
                // each keystroke.
                search(text.toString());
            }
        });
        // Any editor action, not only search, stores the query; returning true marks the action
        // handled.
        binding.editText.setOnEditorActionListener((view, action, event) -> {
            addToHistory(view.getText().toString());
            return true;
        });
        // Shows a search key on the keyboard instead of the default action.
        binding.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The screen opens on the history, since the query starts empty.
        showHistory();
    }

    /** Shows what matches the query, ignoring case; an empty query shows the history. */
    void search(String query) {
        // Trimmed and lower-cased in Locale.ROOT so matching does not depend on the device
        // language: "  Blue " becomes "blue".
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        // A blank query hides the results without clearing the old adapter; the next query
        // replaces it.
        if (wanted.isEmpty()) {
            binding.resultLayout.setVisibility(View.GONE);
            binding.historyLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (KIND_WALLPAPER.equals(kind)) {
            ArrayList<WallpaperBean> found = new ArrayList<>();
            for (WallpaperBean bean : ThemeDownloadManager.loadWallpapers(this)) {
                // A wallpaper matches on its name or its category.
                if (matches(wanted, bean.name, bean.category)) {
                    found.add(bean);
                }
            }
            // A new adapter each time replaces the previous results wholesale.
            resultList.setAdapter(new WallpaperAdapter(this, found));
        } else {
            ArrayList<ThemeBean> found = new ArrayList<>();
            for (ThemeBean bean : ThemeDownloadManager.loadThemes(this)) {
                if (matches(wanted, bean.name)) {
                    found.add(bean);
                }
            }
            resultList.setAdapter(new ThemeAdapter(this, found));
        }
        binding.resultLayout.setVisibility(View.VISIBLE);
        binding.historyLayout.setVisibility(View.GONE);
    }

    /**
     * True as soon as one text contains the query; texts are lower-cased the same way as the
     * query, and null texts are skipped, so "Ocean Blue" matches "blue".
     */
    private static boolean matches(String wanted, String... texts) {
        for (String text : texts) {
            if (text != null && text.toLowerCase(Locale.ROOT).contains(wanted)) {
                return true;
            }
        }
        return false;
    }

    private SharedPreferences preferences() {
        return getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    /** The earlier queries of this kind, the newest first. */
    List<String> getHistory() {
        // One string holds the whole list; the empty default stands for no history.
        String saved = preferences().getString(HISTORY + kind, "");
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list and
        // addToHistory removes and inserts.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    /** Keeps a query once, as the newest. */
    void addToHistory(String query) {
        String kept = query.trim();
        if (kept.isEmpty()) {
            return;
        }
        List<String> history = getHistory();
        // Drops an earlier copy, so a repeated query moves to the front instead of appearing
        // twice: [b, a] plus a becomes [a, b].
        history.remove(kept);
        history.add(0, kept);
        // Joined with newlines, the separator getHistory splits on.
        preferences().edit().putString(HISTORY + kind, String.join("\n", history)).apply();
        // Rebuilt at once so the new query shows at the top.
        showHistory();
    }

    private void showHistory() {
        // Cleared first; otherwise each rebuild would stack a second card and copy of the rows.
        binding.historyLayout.removeAllViews();
        if (!KIND_WALLPAPER.equals(kind)) {
            // The helper adds its card to historyLayout in its constructor, so the object itself
            // need not be kept.
            new ThemeCardHelper(this, binding.historyLayout);
        }
        for (String query : getHistory()) {
            TextView suggestion = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1,
                    binding.historyLayout, false);
            suggestion.setText(query);
            suggestion.setOnClickListener(new SearchSuggestionClickListener(this, suggestion, 1));
            binding.historyLayout.addView(suggestion);
        }
    }

    /**
     * Likes and unlikes the themes found.
     */
    public static class SearchItemHandler {
        final Activity activity;

        SearchItemHandler(Activity activity) {
            this.activity = activity;
        }

        /**
         * Delegates to the detail page's toggleLike, so a like here updates the same stored
         * favourite and count.
         */
        public static void onLikeClick(SearchItemHandler handler, ThemeBean bean, ThemeItemBinding binding) {
            ThemeDetailActivity.DetailActionHandler.toggleLike(handler.activity, bean, binding);
        }
    }

    /**
     * The themes found: a tap opens one, its heart likes it.
     */
    public static class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final Activity activity;
        final List<ThemeBean> themes;
        private final SearchItemHandler handler;

        ThemeAdapter(Activity activity, List<ThemeBean> themes) {
            this.activity = activity;
            this.themes = themes;
            // One handler per adapter, shared by every row.
            handler = new SearchItemHandler(activity);
        }

        public static void onThemeClick(ThemeAdapter adapter, ThemeBean bean) {
            ThemeDetailActivity.launch(adapter.activity, bean);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The binding is not kept; onBindViewHolder binds the item view again to reach its
            // views.
            ThemeItemBinding binding = ThemeItemBinding.inflate(LayoutInflater.from(activity), parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThemeItemBinding binding = ThemeItemBinding.bind(holder.itemView);
            ThemeBean bean = themes.get(position);
            ThemeFeedView.show(binding, bean);
            // Listeners are set on every bind because a recycled row still holds the previous
            // bean's listeners.
            holder.itemView.setOnClickListener(new ThemeDetailClickListener(this, bean, 0));
            binding.likeIcon.setOnClickListener(new FavoriteClickListener(handler, bean, binding, 0));
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }
    }

    /**
     * The wallpapers found: a tap opens them in the wallpaper pager at the one tapped.
     */
    public static class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final Activity activity;
        final ArrayList<WallpaperBean> wallpapers;

        WallpaperAdapter(Activity activity, ArrayList<WallpaperBean> wallpapers) {
            this.activity = activity;
            this.wallpapers = wallpapers;
        }

        public static void onWallpaperClick(WallpaperAdapter adapter, WallpaperBean bean) {
            // The whole found list goes to the pager so the user can swipe among results; indexOf
            // uses equals, which WallpaperBean does not override, so it finds the tapped bean by
            // identity in this same list.
            WallpaperDetailPagerActivity.start(adapter.activity, adapter.wallpapers, adapter.wallpapers.indexOf(bean));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity)
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WallpaperBean bean = wallpapers.get(position);
            ((TextView) holder.itemView).setText(bean.name);
            // Set on every bind, as recycled rows carry the previous wallpaper's listener.
            holder.itemView.setOnClickListener(new WallpaperPickListener(this, bean, 0));
        }

        @Override
        public int getItemCount() {
            return wallpapers.size();
        }
    }
}
