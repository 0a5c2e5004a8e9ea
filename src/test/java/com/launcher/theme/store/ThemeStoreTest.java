/*
 * Drives the theme store through real Robolectric activities: the launcher's feed, the theme
 * detail page, its download button against the local file server, the prime purchase gate and the
 * preview screen. Most tests build a second activity after acting on the first and read the result
 * back from it, which shows that likes, downloads and the applied theme are stored rather than
 * held in one screen's views. Tests that need the server start it into the shared field, and the
 * teardown hook stops it.
 */
package com.launcher.theme.store;

import static com.launcher.theme.store.StoreTestSupport.finish;
import static com.launcher.theme.store.StoreTestSupport.imageOf;
import static com.launcher.theme.store.StoreTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import beans.ThemeBean;
import com.launcher.prime.PrimeActivity;
import com.launcher.prime.PrimeBilling;
import com.launcher.theme.store.view.ThemeFeedView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.sun.net.httpserver.HttpServer;
import databinding.ThemeItemBinding;
import download.ThemeDownloadManager;
import favorite.FavoriteHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    /**
     * Stays null unless a test started the server, which is why stopServer checks it before
     * stopping.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // Reset here because the prime test turns the flag on and never turns it off itself.
        PrimeBilling.setPrimeForTest(false);
        if (server != null) {
            // A delay of 0 stops the server at once, so the next test can start it again with the
            // same arguments.
            server.stop(0);
        }
    }

    /**
     * Binds the row at that index of the feed's inner themeList; the asserts show index 0 is ocean
     * and index 1 is forest.
     */
    private static ThemeItemBinding feedItem(Launcher launcher, int index) {
        ThemeFeedView feed = launcher.findViewById(R.id.themeFeed);
        return ThemeItemBinding.bind(((android.view.ViewGroup) feed.findViewById(R.id.themeList)).getChildAt(index));
    }

    /**
     * Reloads the theme list on every call and matches by id; an unknown id throws an
     * AssertionError carrying that id, so a missing fixture fails with its name.
     */
    private static ThemeBean theme(String id) {
        for (ThemeBean bean : ThemeDownloadManager.loadThemes(RuntimeEnvironment.getApplication())) {
            if (bean.id.equals(id)) {
                return bean;
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Opens the detail screen with the bean as the EXTRA_THEME extra, and setup takes it through
     * create, start and resume before the test touches it.
     */
    private static ThemeDetailActivity detail(ThemeBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class)
                .putExtra(ThemeDetailActivity.EXTRA_THEME, bean);
        return Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
    }

    @Test
    public void likeInTheFeedSurvivesARestartAndUnlikes() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Ocean starts unliked with a count of 12, so one tap must show 13 and the filled heart.
        ThemeItemBinding ocean = feedItem(launcher, 0);
        assertEquals(R.drawable.ic_like_off, imageOf(ocean.likeIcon));
        ocean.likeIcon.performClick();
        assertEquals("13", ocean.likeCount.getText().toString());
        assertEquals(R.drawable.ic_like_on, imageOf(ocean.likeIcon));

        // A Launcher built from scratch still shows 13 and the filled heart, so the like was
        // stored.
        ThemeItemBinding restarted = feedItem(Robolectric.buildActivity(Launcher.class).setup().get(), 0);
        assertEquals("13", restarted.likeCount.getText().toString());
        assertEquals(R.drawable.ic_like_on, imageOf(restarted.likeIcon));
        assertTrue(FavoriteHelper.getFavorites(launcher).contains("ocean"));

        // Tapping again on the restarted feed undoes the like: count back to 12, empty heart, and
        // ocean gone from both the isFavorite check and the favorites set.
        restarted.likeIcon.performClick();
        assertEquals("12", restarted.likeCount.getText().toString());
        assertEquals(R.drawable.ic_like_off, imageOf(restarted.likeIcon));
        assertFalse(FavoriteHelper.isFavorite(launcher, "ocean"));
        assertFalse(FavoriteHelper.getFavorites(launcher).contains("ocean"));
        // A third launcher confirms the unlike was stored as well.
        assertEquals("12", feedItem(Robolectric.buildActivity(Launcher.class).setup().get(), 0).likeCount.getText().toString());
    }

    @Test
    public void feedOpensAThemeAndTheStore() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Tapping the whole second row, not its heart, starts the detail screen; the recorded
        // intent is replayed into a real activity to check the name it shows.
        feedItem(launcher, 1).getRoot().performClick();
        Intent opened = nextStarted(launcher);
        assertEquals(ThemeDetailActivity.class.getName(), opened.getComponent().getClassName());
        ThemeDetailActivity page = Robolectric.buildActivity(ThemeDetailActivity.class, opened).setup().get();
        assertEquals("Forest", page.binding.name.getText().toString());

        launcher.findViewById(R.id.storeButton).performClick();
        Intent store = nextStarted(launcher);
        assertEquals(KKStoreTabHostActivity.class.getName(), store.getComponent().getClassName());
        // The store opens on its THEME tab.
        assertEquals("THEME", Robolectric.buildActivity(KKStoreTabHostActivity.class, store).setup().get().tab);
    }

    @Test
    public void downloadShowsProgressKeepsTheFileThenOpensThePreview() throws Exception {
        server = StoreTestSupport.startServer();
        ThemeDetailActivity page = detail(theme("ocean"));
        page.binding.downloadButton.performClick();
        // State 1 is read straight after the tap, while the worker still runs; after finish it
        // must reach 2 with progress 100 and the file kept.
        assertEquals(1, page.binding.downloadButton.getState());
        finish(page.downloadThread);
        assertEquals(2, page.binding.downloadButton.getState());
        assertEquals(100, page.binding.downloadButton.getProgress());
        assertTrue(page.isDownloaded());

        // Once the theme is downloaded, the same button starts the preview screen instead of
        // downloading again.
        page.binding.downloadButton.performClick();
        assertEquals(ThemePreviewActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void failedDownloadsKeepNothingAndCanBeTriedAgain() throws Exception {
        // No server is running yet, so this download cannot connect; the button falls back to
        // state 0, reads Retry and keeps nothing.
        ThemeDetailActivity stopped = detail(theme("forest"));
        stopped.binding.downloadButton.performClick();
        finish(stopped.downloadThread);
        assertEquals(0, stopped.binding.downloadButton.getState());
        assertEquals("Retry", stopped.binding.downloadButton.getText().toString());
        assertFalse(stopped.isDownloaded());

        // With the server up, the second case points the bean at a path named missing.theme, and
        // that download must also end in state 0 with nothing kept.
        server = StoreTestSupport.startServer();
        ThemeBean missing = theme("forest");
        missing.file = "themes/missing.theme";
        ThemeDetailActivity absent = detail(missing);
        absent.binding.downloadButton.performClick();
        finish(absent.downloadThread);
        assertEquals(0, absent.binding.downloadButton.getState());
        assertFalse(absent.isDownloaded());
    }

    @Test
    public void primeThemeOpensThePurchaseScreenForAnUnpaidUser() throws Exception {
        server = StoreTestSupport.startServer();
        ThemeDetailActivity page = detail(theme("sunset"));
        page.binding.downloadButton.performClick();
        // For an unpaid user the tap starts an implicit intent by action, and resolving it through
        // the package manager checks that it reaches PrimeActivity.
        Intent purchase = nextStarted(page);
        assertEquals("com.launcher.PrimeActivity", purchase.getAction());
        assertEquals(PrimeActivity.class.getName(), page.getPackageManager().resolveActivity(purchase, 0).activityInfo.name);
        // No download thread is created before payment, so downloadThread stays null.
        assertNull(page.downloadThread);
        assertFalse(page.isDownloaded());

        // With prime granted, the same page downloads on the next tap.
        PrimeBilling.setPrimeForTest(true);
        page.binding.downloadButton.performClick();
        finish(page.downloadThread);
        assertTrue(page.isDownloaded());
    }

    @Test
    public void detailLikesItsOtherThemes() {
        ThemeDetailActivity page = detail(theme("ocean"));
        // Ocean's detail page lists the other themes, so its first row is forest; liking it there
        // raises the count to 8 and stores forest as a favorite.
        ThemeItemBinding forest = ThemeItemBinding.bind(page.binding.themeList.getChildAt(0));
        forest.likeIcon.performClick();
        assertTrue(FavoriteHelper.isFavorite(page, "forest"));
        assertEquals("8", forest.likeCount.getText().toString());
        assertEquals(R.drawable.ic_like_on, imageOf(forest.likeIcon));
    }

    @Test
    public void previewAppliesTheThemeAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemePreviewActivity.class)
                .putExtra(ThemeDetailActivity.EXTRA_THEME, theme("forest"));
        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, intent).setup().get();
        // Applying stores the theme name and disables the action button, and back then finishes
        // the preview.
        preview.findViewById(R.id.actionButton).performClick();
        assertEquals("Forest", ThemePreviewActivity.getAppliedTheme(preview));
        assertFalse(preview.findViewById(R.id.actionButton).isEnabled());
        preview.findViewById(R.id.backButton).performClick();
        assertTrue(preview.isFinishing());

        // A new Launcher shows the applied name with a Theme: prefix, read back from storage.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals("Theme: Forest", ((TextView) launcher.findViewById(R.id.appliedTheme)).getText().toString());
    }
}
