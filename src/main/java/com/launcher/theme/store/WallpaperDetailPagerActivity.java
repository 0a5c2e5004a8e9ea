/*
 * Pages through the wallpapers passed in the intent, one page per bean, with a horizontal preview
 * strip over the same list. Selecting a page scrolls the strip to it and redraws the download
 * control; tapping a preview turns the pager. One download is tracked through downloadPosition and
 * downloadProgress, which showDownloadState reads when a page is selected. downloadShown starts a
 * fetch for the current page and sends each report to the preview, to the control while that page
 * is shown, and on completion to the page and its preview.
 */
package com.launcher.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.fragment.app.FragmentActivity;

import app.ui.adapters.WallpaperPagerAdapter;
import app.ui.adapters.WallpaperPreviewAdapter;
import app.ui.listeners.ThemeNavClickListener;
import app.ui.listeners.WallpaperDownloadProgressListener;
import app.ui.listeners.WallpaperPreviewCallback;
import beans.WallpaperBean;
import com.launcher.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;
import com.model.creative.launcher.R;
import download.ThemeDownloadManager;
import fragments.WallpaperFragment;

import java.util.ArrayList;

/**
 * Wallpapers a page each, with a strip of previews kept in step: a preview tap turns to its
 * page. The download control shows the shown wallpaper's state and fetches it, its progress on
 * the control while its page is shown and on the wallpaper's preview.
 */
public class WallpaperDetailPagerActivity extends FragmentActivity {
    static final String EXTRA_WALLPAPERS = "wallpapers";
    static final String EXTRA_POSITION = "position";
    public static final String ARG_WALLPAPER = "wallpaper";

    ArrayList<WallpaperBean> wallpapers;
    ViewPager2 pager;
    RecyclerView previewList;
    DownloadProgressButton downloadButton;
    /** The running download, if any, the position of its wallpaper and how far it is. */
    Thread downloadThread;
    /**
     * -1 means no download is tracked; no page position equals it.
     */
    int downloadPosition = -1;
    /**
     * The last progress reported for downloadPosition.
     */
    int downloadProgress;

    public static void start(Context context, ArrayList<WallpaperBean> wallpapers, int position) {
        context.startActivity(new Intent(context, WallpaperDetailPagerActivity.class)
                .putExtra(EXTRA_WALLPAPERS, wallpapers).putExtra(EXTRA_POSITION, position));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_pager);
        wallpapers = (ArrayList<WallpaperBean>) getIntent().getSerializableExtra(EXTRA_WALLPAPERS);
        // Pages are built in the same order as wallpapers, so a page index and a list index always
        // name the same wallpaper.
        ArrayList<Bundle> pages = new ArrayList<>();
        for (WallpaperBean bean : wallpapers) {
            Bundle page = new Bundle();
            page.putSerializable(ARG_WALLPAPER, bean);
            pages.add(page);
        }
        pager = findViewById(R.id.pager);
        pager.setAdapter(new WallpaperPagerAdapter(this, pages));
        previewList = findViewById(R.id.previewList);
        previewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        WallpaperPreviewAdapter previews = new WallpaperPreviewAdapter(this, wallpapers);
        // A preview's position becomes the pager index, which holds because strip and pager share
        // one list order.
        previews.setListener(view -> pager.setCurrentItem(view.itemPosition()));
        previewList.setAdapter(previews);
        downloadButton = findViewById(R.id.downloadButton);
        downloadButton.setOnClickListener(v -> downloadShown());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step with the page and the control in step with the page's
                // wallpaper.
                previewList.scrollToPosition(position);
                showDownloadState(position);
            }
        });
        // Jumps without animation to the asked position, 0 when the extra is missing.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
        // Called directly so the control reflects the start page without depending on the
        // selection callback.
        showDownloadState(pager.getCurrentItem());
        findViewById(R.id.backButton).setOnClickListener(new ThemeNavClickListener(this, 1));
    }

    /** The preview of the wallpaper at position, where the strip has laid it out. */
    WallpaperPreviewItemView previewAt(int position) {
        // Returns null for a preview not laid out, for example one scrolled out of view; then a
        // new detached view is returned, so updates to it never appear on screen.
        RecyclerView.ViewHolder holder = previewList.findViewHolderForAdapterPosition(position);
        return holder != null && holder.itemView instanceof WallpaperPreviewItemView
                ? (WallpaperPreviewItemView) holder.itemView : new WallpaperPreviewItemView(this, null);
    }

    /**
     * Shows on the control the state of the wallpaper at position: its running download, done
     * where its file is on the device, else ready to download.
     */
    void showDownloadState(int position) {
        // A tracked download shows its last progress first; otherwise an existing file shows 100,
        // else the control is idle with its download label.
        if (position == downloadPosition) {
            downloadButton.setProgressText("", downloadProgress);
        } else if (ThemeDownloadManager.localFile(this, wallpapers.get(position).file).exists()) {
            downloadButton.setProgressText("", 100);
        } else {
            downloadButton.setState(DownloadProgressButton.STATE_IDLE);
            downloadButton.setText(R.string.download);
        }
    }

    /**
     * Fetches the shown wallpaper, telling the preview how far it is, and the control while the
     * wallpaper's page is shown; once done, its page and preview show it.
     */
    void downloadShown() {
        // Captured once, so every later report belongs to this wallpaper even after the user pages
        // away.
        int position = pager.getCurrentItem();
        WallpaperPreviewItemView preview = previewAt(position);
        WallpaperDownloadProgressListener control = new WallpaperDownloadProgressListener(this, downloadButton, preview);
        WallpaperPreviewCallback strip = new WallpaperPreviewCallback(this, preview);
        // Tracking moves to this position, replacing any earlier one, and starts at 0.
        downloadPosition = position;
        downloadProgress = 0;
        control.onProgress(0);
        downloadThread = ThemeDownloadManager.download(this, wallpapers.get(position).file, progress -> {
            // The preview is told before the UI-thread part is posted.
            strip.onProgressUpdate(progress);
            runOnUiThread(() -> {
                // Only the tracked download updates the shared fields, so reports from an older
                // download cannot overwrite a newer one.
                if (position == downloadPosition) {
                    downloadProgress = progress;
                    // A failure (negative) or 100 ends tracking, so showDownloadState falls back
                    // to the file check: after 100 the file exists and the control shows 100;
                    // after a failure it is idle.
                    downloadPosition = progress < 0 || progress == 100 ? -1 : position;
                }
                // The control follows only while this wallpaper's page is shown.
                if (pager.getCurrentItem() == position) {
                    control.onProgress(progress);
                }
                if (progress == 100) {
                    // The adapter may have no page for this position, or a page not yet attached,
                    // so both are checked before showWallpaper.
                    WallpaperFragment page = ((WallpaperPagerAdapter) pager.getAdapter()).getFragment(position);
                    if (page != null && page.isAdded()) {
                        page.showWallpaper();
                    }
                    // Rebinds the preview so it shows the downloaded wallpaper.
                    previewAt(position).bindData(position, wallpapers.get(position));
                }
            });
        });
    }
}
