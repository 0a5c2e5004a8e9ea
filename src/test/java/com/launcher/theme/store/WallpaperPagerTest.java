/*
 * Tests the wallpaper detail pager as a wallpaper search opens it: turning pages, the preview
 * strip beside the pager, likes, and the download control with per-item progress. Every test
 * enters through openFromSearch, which types into the search screen and taps a result, so the
 * pager gets the intent the app itself builds. After any change that posts work, layOut measures
 * the window at 480 by 800 and idles the main looper, and shown then picks the resumed page
 * fragment, so asserts read the page on screen.
 */
package com.launcher.theme.store;

import static com.launcher.theme.store.StoreTestSupport.finish;
import static com.launcher.theme.store.StoreTestSupport.imageOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.theme.store.view.WallpaperPreviewItemView;
import com.model.creative.launcher.R;
import com.sun.net.httpserver.HttpServer;
import download.ThemeDownloadManager;
import fragments.WallpaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPagerTest {
    /** The pager as a wallpaper search result opens it: all four wallpapers, at the one tapped. */
    private static WallpaperDetailPagerActivity openFromSearch(int position) {
        // The wallpaper kind makes the search screen list wallpapers, and typing a one-letter
        // query fills the result list before a row is tapped.
        Intent searchIntent = new Intent(RuntimeEnvironment.getApplication(), ThemeSearchMainActivity.class)
                .putExtra(ThemeSearchMainActivity.EXTRA_KIND, "wallpaper");
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class, searchIntent).setup().get();
        search.binding.editText.setText("a");
        RecyclerView results = search.findViewById(R.id.resultList);
        // Measuring and laying the list out here makes its row views exist before getChildAt reads
        // them.
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        results.getChildAt(position).performClick();
        Intent opened = StoreTestSupport.nextStarted(search);
        // The started intent is replayed into a new pager activity, which is laid out at once so
        // its pages and previews have views.
        WallpaperDetailPagerActivity pager = Robolectric.buildActivity(WallpaperDetailPagerActivity.class, opened).setup().get();
        layOut(pager);
        return pager;
    }

    private static void layOut(WallpaperDetailPagerActivity pager) {
        View root = pager.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Idling runs what the layout and page changes posted, such as fragment transactions and
        // adapter binds, before any assert reads them.
        ShadowLooper.idleMainLooper();
    }

    private static WallpaperFragment shown(WallpaperDetailPagerActivity pager) {
        // Several page fragments can exist at once; only the resumed one counts as shown, and if
        // none is resumed the test fails.
        for (androidx.fragment.app.Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WallpaperFragment && fragment.isResumed()) {
                return (WallpaperFragment) fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void pagesTurnAndAPreviewTapSelectsItsPage() {
        WallpaperDetailPagerActivity pager = openFromSearch(1);
        // The tapped result's position becomes the first page shown: result 1 opens on Lake.
        assertEquals(1, pager.pager.getCurrentItem());
        assertEquals("Lake", shown(pager).getView().findViewById(R.id.image).getContentDescription());
        // Turning to page 2 without smooth scrolling and laying out again shows Grid; tapping
        // preview 0 then moves the pager back to page 0.
        pager.pager.setCurrentItem(2, false);
        layOut(pager);
        assertEquals("Grid", shown(pager).getView().findViewById(R.id.image).getContentDescription());
        pager.previewAt(0).performClick();
        layOut(pager);
        assertEquals(0, pager.pager.getCurrentItem());
        pager.findViewById(R.id.backButton).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void previewStripHasAFooterAndScalesAllButTheFirst() {
        WallpaperDetailPagerActivity pager = openFromSearch(0);
        RecyclerView.Adapter<?> previews = pager.previewList.getAdapter();
        // Four wallpapers plus one footer make 5 items, and the footer at position 4 has view type
        // -1.
        assertEquals(5, previews.getItemCount());
        assertEquals(-1, previews.getItemViewType(4));
        // The first preview stays at full scale, and the others are drawn at exactly 0.9425.
        assertEquals(1.0f, pager.previewAt(0).getScaleX(), 0f);
        assertEquals(0.9425f, pager.previewAt(1).getScaleX(), 0f);
        // The footer is scrolled into view and laid out so it has a view holder to read.
        pager.previewList.scrollToPosition(4);
        layOut(pager);
        View footer = pager.previewList.findViewHolderForAdapterPosition(4).itemView;
        float density = pager.getResources().getDisplayMetrics().density;
        // Expected footer width: half of the screen width less 72 dp, minus 24 dp, each dp value
        // truncated to whole pixels; at density 1 and 480 px wide that is (480 - 72) / 2 - 24 =
        // 180.
        int side = (int) ((pager.getResources().getDisplayMetrics().widthPixels - (int) (72 * density)) / 2.0f - (int) (24 * density));
        assertEquals(side, footer.getLayoutParams().width);
    }

    @Test
    public void likeTurnsTheHeartAndTheListAndSurvivesARestart() {
        WallpaperDetailPagerActivity pager = openFromSearch(2);
        // The heart belongs to the shown page, Grid at position 2.
        View heart = shown(pager).getView().findViewById(R.id.likeButton);
        heart.performClick();
        assertEquals(R.drawable.ic_like_on, imageOf((android.widget.ImageView) heart));
        assertTrue(ThemeDownloadManager.getLiked(pager).contains("grid"));
        // A pager opened afresh through search must show the heart already filled, so the like was
        // stored; tapping it there removes grid from the stored likes.
        WallpaperDetailPagerActivity restarted = openFromSearch(2);
        View again = shown(restarted).getView().findViewById(R.id.likeButton);
        assertEquals(R.drawable.ic_like_on, imageOf((android.widget.ImageView) again));
        again.performClick();
        assertEquals(R.drawable.ic_like_off, imageOf((android.widget.ImageView) again));
        assertFalse(ThemeDownloadManager.getLiked(pager).contains("grid"));
        assertFalse(ThemeDownloadManager.isLiked(pager, "grid"));
    }

    @Test
    public void downloadProgressReachesTheControlAndThePreview() throws Exception {
        WallpaperDetailPagerActivity pager = openFromSearch(0);
        WallpaperPreviewItemView preview = pager.previewAt(0);
        // The server starts only after the pager is open and is stopped in finally once the worker
        // is done, so a failed wait still frees it; the later checks read only local state.
        HttpServer server = StoreTestSupport.startServer();
        try {
            pager.downloadButton.performClick();
            assertEquals(1, pager.downloadButton.getState());
            finish(pager.downloadThread);
        } finally {
            server.stop(0);
        }
        assertEquals(100, pager.downloadButton.getProgress());
        assertEquals(2, pager.downloadButton.getState());
        // Progress reaches the row in the preview strip as well as the control, and that row's bar
        // is hidden once it is complete.
        assertEquals(100, preview.binding.progressBar.getProgress());
        assertEquals(View.GONE, preview.binding.progressBar.getVisibility());
        // The kept file is wallpapers/dunes.png, the wallpaper at position 0, and both the page
        // image and its preview now have a drawable.
        assertTrue(ThemeDownloadManager.localFile(pager, "wallpapers/dunes.png").exists());
        assertNotNull(imageView(shown(pager)).getDrawable());
        assertNotNull(preview.binding.image.getDrawable());

        // The control follows the current page: page 1 is not downloaded, so it shows state 0 and
        // the download text, and going back to page 0 shows the done text again.
        pager.pager.setCurrentItem(1, false);
        assertEquals(0, pager.downloadButton.getState());
        assertEquals(pager.getString(R.string.download), pager.downloadButton.getText().toString());
        pager.pager.setCurrentItem(0, false);
        assertEquals(pager.getString(R.string.download_done), pager.downloadButton.getText().toString());

        // A new pager opened after the server stopped still reports state 2 and shows both images,
        // so the downloaded state comes from the kept file.
        WallpaperDetailPagerActivity reopened = openFromSearch(0);
        assertEquals(2, reopened.downloadButton.getState());
        assertNotNull(imageView(shown(reopened)).getDrawable());
        assertNotNull(reopened.previewAt(0).binding.image.getDrawable());
    }

    private static android.widget.ImageView imageView(WallpaperFragment page) {
        return page.getView().findViewById(R.id.image);
    }

    @Test
    public void failedDownloadLeavesTheControlReadyToRetry() throws Exception {
        // No server is started here, so the download at position 3 fails: the control goes back to
        // 0, the preview bar is hidden and no waves file is kept.
        WallpaperDetailPagerActivity pager = openFromSearch(3);
        pager.downloadButton.performClick();
        finish(pager.downloadThread);
        assertEquals(0, pager.downloadButton.getState());
        assertEquals(View.GONE, pager.previewAt(3).binding.progressBar.getVisibility());
        assertFalse(ThemeDownloadManager.localFile(pager, "wallpapers/waves.png").exists());
    }
}
