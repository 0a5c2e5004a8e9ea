/*
 * Shows one theme's page from the ThemeBean in its intent: its name on its colour, a download
 * control, and a row for every other theme loaded. onCreate marks the control done when the
 * theme's file already exists. downloadTheme resets the control to 0 and feeds each progress
 * report to it on the UI thread. DetailActionHandler.toggleLike, which the search screen also
 * calls, flips a theme's like, count and stored favourite and redraws its row.
 */
package com.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;

import app.ui.listeners.DispatchClickListener;
import app.ui.listeners.ThemeClickListener;
import beans.ThemeBean;
import com.launcher.theme.store.view.ThemeFeedView;
import com.model.creative.launcher.R;
import databinding.ActivityThemeDetailBinding;
import databinding.ThemeItemBinding;
import download.ThemeDownloadManager;
import favorite.FavoriteHelper;

/**
 * A theme's page: its download control (which opens the preview once the theme is on the
 * device) and the store's other themes, each with its heart.
 */
public class ThemeDetailActivity extends Activity {
    static final String EXTRA_THEME = "theme";

    public ThemeBean themeBean;
    public ActivityThemeDetailBinding binding;
    /** The running download, if any. */
    Thread downloadThread;

    public static void launch(Context context, ThemeBean bean) {
        Intent intent = new Intent(context, ThemeDetailActivity.class).putExtra(EXTRA_THEME, bean);
        // A non-activity caller, such as a feed view's context, needs NEW_TASK to start an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the intent carries EXTRA_THEME as launch puts it; themeBean is used
        // unchecked below.
        themeBean = (ThemeBean) getIntent().getSerializableExtra(EXTRA_THEME);
        binding = ActivityThemeDetailBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.getRoot());
        binding.name.setText(themeBean.name);
        binding.name.setBackgroundColor(themeBean.color);
        if (isDownloaded()) {
            // 100 puts the control in its finished form, the same value a completed download
            // reports.
            binding.downloadButton.setProgressText("", 100);
        }
        binding.downloadButton.setOnClickListener(new ThemeClickListener(this, 0));
        DetailActionHandler handler = new DetailActionHandler(this);
        for (ThemeBean bean : ThemeDownloadManager.loadThemes(this)) {
            // Compares ids so this page's own theme is not listed again; each loaded bean's id
            // must be non-null, since equals is called on it.
            if (!bean.id.equals(themeBean.id)) {
                ThemeItemBinding item = ThemeItemBinding.inflate(getLayoutInflater(), binding.themeList, true);
                ThemeFeedView.show(item, bean);
                // One handler serves every row; the row's binding goes along so toggleLike redraws
                // that row only.
                item.likeIcon.setOnClickListener(new DispatchClickListener(handler, bean, 0, item));
                // Opens another page on top of this one, not in place of it.
                item.getRoot().setOnClickListener(v -> launch(this, bean));
            }
        }
    }

    /** The theme's file is on the device. */
    public boolean isDownloaded() {
        // Checks the file ThemeDownloadManager.localFile names for the theme's path; nothing else
        // records that a download happened.
        return ThemeDownloadManager.localFile(this, themeBean.file).exists();
    }

    /** Fetches the theme's file, with its progress on the download control. */
    public void downloadTheme() {
        // Shows 0 at once, before the first report arrives.
        binding.downloadButton.setProgressText("", 0);
        // runOnUiThread puts each report on the UI thread, whichever thread sends it; the returned
        // thread is kept in downloadThread.
        downloadThread = ThemeDownloadManager.download(this, themeBean.file,
                progress -> runOnUiThread(() -> binding.downloadButton.setProgressText("", progress)));
    }

    /**
     * Likes and unlikes the themes the page shows.
     */
    public static class DetailActionHandler {
        final Activity activity;

        DetailActionHandler(Activity activity) {
            this.activity = activity;
        }

        public static void onLikeClick(DetailActionHandler handler, ThemeBean bean, ThemeItemBinding binding) {
            toggleLike(handler.activity, bean, binding);
        }

        /** Turns the theme's like over: the heart, the count and the stored favourite. */
        static void toggleLike(Context context, ThemeBean bean, ThemeItemBinding binding) {
            // The new state is the opposite of the stored favourite, not of bean.isLiked, so the
            // toggle follows what FavoriteHelper holds even when the bean's flag is stale.
            bean.isLiked = !FavoriteHelper.isFavorite(context, bean.id);
            // The count follows the flag: 5 becomes 6 on liking, and unliking brings it back to 5.
            bean.likeCount += bean.isLiked ? 1 : -1;
            if (bean.isLiked) {
                FavoriteHelper.addFavorite(context, bean);
            } else {
                FavoriteHelper.removeFavorite(context, bean);
            }
            // The count and the flag are stored after the favourite list changes, so all three
            // agree once this returns.
            FavoriteHelper.saveLikeCount(context, bean.likeCount, bean.id);
            FavoriteHelper.setFavorite(context, bean.id, bean.isLiked);
            // Redrawn after the bean is updated so the row shows the new heart and count; the pop
            // animation then runs on the heart.
            ThemeFeedView.show(binding, bean);
            binding.likeIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.like_pop));
        }
    }
}
