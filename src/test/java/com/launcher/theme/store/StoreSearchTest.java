/*
 * Drives the theme store and its search screen under Robolectric: switching tabs, filtering themes
 * by colour, opening wallpaper categories and downloading one from a local server,
 * case-insensitive queries, back and clear, search history, likes and detail navigation. The store
 * and search helpers build each activity fresh. Navigation is checked through the intent that
 * nextStarted returns rather than through a started screen. History and favourites outlive a
 * single activity, as the restart test shows.
 */
package com.launcher.theme.store;

import static com.launcher.theme.store.StoreTestSupport.finish;
import static com.launcher.theme.store.StoreTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.DownloadProgressButton;
import com.model.creative.launcher.R;
import com.sun.net.httpserver.HttpServer;
import databinding.ThemeItemBinding;
import download.ThemeDownloadManager;
import favorite.FavoriteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest {
    private static KKStoreTabHostActivity store() {
        return Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
    }

    private static ThemeSearchMainActivity search(String kind) {
        // EXTRA_KIND picks which catalogue the search screen loads; the tests pass "theme" or
        // "wallpaper".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeSearchMainActivity.class)
                .putExtra(ThemeSearchMainActivity.EXTRA_KIND, kind);
        return Robolectric.buildActivity(ThemeSearchMainActivity.class, intent).setup().get();
    }

    private static RecyclerView results(ThemeSearchMainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.resultList);
        // RecyclerView only creates item views during layout, so without this measure and layout
        // getChildAt would find nothing; the list is given a 480 by 800 box.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Opens the colour picker of the THEME tab and taps the swatch of color. */
    private static ViewGroup pickColour(KKStoreTabHostActivity activity, int color) {
        activity.findViewById(R.id.colorButton).performClick();
        // Without running the pending transaction, the dialog fragment would not be attached yet
        // and the tag lookup would return null.
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("colorDialog");
        GridLayout swatches = picker.getDialog().findViewById(R.id.swatches);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            // Swatches are matched by content description as eight-digit upper-case hex, so
            // 0xFF2196F3 is found as "#FF2196F3".
            if (swatches.getChildAt(i).getContentDescription().equals(String.format("#%08X", color))) {
                swatches.getChildAt(i).performClick();
            }
        }
        return activity.findViewById(R.id.themeList);
    }

    @Test
    public void tabsSwitchBetweenThemesAndWallpapers() {
        KKStoreTabHostActivity activity = store();
        // The theme tab is shown first with 4 themes; the wallpaper tab replaces it with 2
        // categories.
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.themeList)).getChildCount());
        activity.findViewById(R.id.tabWallpaper).performClick();
        assertTrue(activity.findViewById(R.id.tabWallpaper).isSelected());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.categoryList)).getChildCount());
        activity.findViewById(R.id.tabTheme).performClick();
        // The theme tab starts search from searchButton, while the wallpaper tab further down uses
        // searchBox.
        activity.findViewById(R.id.searchButton).performClick();
        assertEquals("theme", nextStarted(activity).getStringExtra(ThemeSearchMainActivity.EXTRA_KIND));
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void colourNarrowsTheThemeList() {
        KKStoreTabHostActivity activity = store();
        ViewGroup list = pickColour(activity, 0xFF2196F3);
        // The blue swatch leaves 2 themes with Ocean first; the purple one leaves none and shows
        // the empty view.
        assertEquals(2, list.getChildCount());
        assertEquals("Ocean", ThemeItemBinding.bind(list.getChildAt(0)).name.getText().toString());
        list = pickColour(activity, 0xFF9C27B0);
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void wallpaperTabOpensTheSearchAndACategoryThatDownloads() throws Exception {
        KKStoreTabHostActivity activity = store();
        activity.findViewById(R.id.tabWallpaper).performClick();
        activity.findViewById(R.id.searchBox).performClick();
        Intent searchIntent = nextStarted(activity);
        assertEquals("wallpaper", searchIntent.getStringExtra(ThemeSearchMainActivity.EXTRA_KIND));

        ((ViewGroup) activity.findViewById(R.id.categoryList)).getChildAt(1).performClick();
        // The second category opens a page titled Abstract.
        Intent opened = nextStarted(activity);
        WallpaperEachCategoryActivity category = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, opened).setup().get();
        assertEquals("Abstract", ((TextView) category.findViewById(R.id.title)).getText().toString());
        RecyclerView list = category.findViewById(R.id.wallpaperList);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        DownloadProgressButton button = list.getChildAt(1).findViewById(R.id.progress);
        // The server runs only around the click and is stopped in finally, so a failed download
        // still frees it; finish is handed the category's download thread before the state is
        // read.
        HttpServer server = StoreTestSupport.startServer();
        try {
            button.performClick();
            finish(category.downloadThread);
        } finally {
            server.stop(0);
        }
        // State 2 follows the finished download, and the file lands under wallpapers/ in the
        // store's local directory.
        assertEquals(2, button.getState());
        assertTrue(ThemeDownloadManager.localFile(category, "wallpapers/waves.png").exists());
        category.findViewById(R.id.backButton).performClick();
        assertTrue(category.isFinishing());
    }

    @Test
    public void queriesMatchIgnoringCaseAndClearBackToHistory() {
        ThemeSearchMainActivity themes = search("theme");
        // Setting the text alone runs the search, with no submit; "SEA" matching shows that case
        // is ignored.
        themes.binding.editText.setText("SEA");
        assertEquals(View.VISIBLE, themes.binding.resultLayout.getVisibility());
        assertEquals(View.GONE, themes.binding.historyLayout.getVisibility());
        assertEquals(1, results(themes).getAdapter().getItemCount());
        themes.binding.editText.setText("none");
        assertEquals(0, results(themes).getAdapter().getItemCount());
        // Clear empties the field and brings the history back in place of the results.
        themes.binding.clearButton.performClick();
        assertEquals("", themes.binding.editText.getText().toString());
        assertEquals(View.VISIBLE, themes.binding.historyLayout.getVisibility());

        ThemeSearchMainActivity wallpapers = search("wallpaper");
        wallpapers.binding.editText.setText("nature");
        assertEquals(2, results(wallpapers).getAdapter().getItemCount());
    }

    @Test
    public void backClearsAQueryFirstThenCloses() {
        ThemeSearchMainActivity activity = search("theme");
        activity.binding.editText.setText("ocean");
        // With a query present, back only clears it; a second back on the empty field finishes the
        // activity.
        activity.binding.backButton.performClick();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.binding.historyLayout.getVisibility());
        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyIsKeptOnceAcrossRestartsAndTapsBackIn() {
        ThemeSearchMainActivity activity = search("theme");
        // Each query is submitted through the IME search action; the repeated forest is stored
        // once and keeps its first place.
        for (String query : new String[] {"forest", "ocean", "forest"}) {
            activity.binding.editText.setText(query);
            activity.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        ThemeSearchMainActivity restarted = search("theme");
        // A new activity reads the same list, so history outlives the activity that wrote it.
        assertEquals(java.util.Arrays.asList("forest", "ocean"), restarted.getHistory());
        ViewGroup history = restarted.binding.historyLayout;
        // The last suggestion is ocean; tapping it fills the field, puts the cursor after its 5
        // characters and runs the search.
        TextView suggestion = (TextView) history.getChildAt(history.getChildCount() - 1);
        suggestion.performClick();
        assertEquals("ocean", restarted.binding.editText.getText().toString());
        assertEquals(5, restarted.binding.editText.getSelectionStart());
        assertEquals(1, results(restarted).getAdapter().getItemCount());
    }

    @Test
    public void themeResultsLikeAndOpenAndWallpaperResultsOpenThePager() {
        ThemeSearchMainActivity themes = search("theme");
        themes.binding.editText.setText("forest");
        View item = results(themes).getChildAt(0);
        item.findViewById(R.id.likeIcon).performClick();
        // The like is stored under the theme id "forest" and read back through FavoriteHelper.
        assertTrue(FavoriteHelper.isFavorite(themes, "forest"));
        item.performClick();
        assertEquals(ThemeDetailActivity.class.getName(), nextStarted(themes).getComponent().getClassName());

        ThemeSearchMainActivity wallpapers = search("wallpaper");
        wallpapers.binding.editText.setText("a");
        results(wallpapers).getChildAt(1).performClick();
        Intent pager = nextStarted(wallpapers);
        assertEquals(WallpaperDetailPagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager gets the tapped result's index 1 as its position; -1 would mean the extra is
        // missing.
        assertEquals(1, pager.getIntExtra(WallpaperDetailPagerActivity.EXTRA_POSITION, -1));
    }

    @Test
    public void themeCardOpensAThemeAndTheStore() {
        ThemeSearchMainActivity activity = search("theme");
        ViewGroup card = activity.findViewById(R.id.cardThemes);
        card.getChildAt(2).performClick();
        Intent theme = nextStarted(activity);
        // The third card carries the sunset theme as a serializable bean; cardMore leads back to
        // the store itself.
        assertEquals("sunset", ((beans.ThemeBean) theme.getSerializableExtra(ThemeDetailActivity.EXTRA_THEME)).id);
        activity.findViewById(R.id.cardMore).performClick();
        assertEquals(KKStoreTabHostActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
