/*
 * Shows one wallpaper taken from the page's arguments: onCreateView refreshes its liked flag from
 * preferences, draws the image if the file is already downloaded, and hands the heart to
 * DispatchClickListener together with the bean, the binding and this fragment. showWallpaper can
 * run again later, once the file has arrived, to fill in the image.
 */
package fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.listeners.DispatchClickListener;
import beans.WallpaperBean;
import com.launcher.theme.store.WallpaperDetailPagerActivity;
import com.model.creative.launcher.R;
import databinding.ImageItemBinding;
import download.ThemeDownloadManager;

import java.io.File;

/**
 * One page of the wallpaper pager: the wallpaper, once on the device, and its heart.
 */
public class WallpaperFragment extends Fragment {
    ImageItemBinding binding;
    WallpaperBean wallpaper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ImageItemBinding.inflate(inflater, container, false);
        // requireArguments throws IllegalStateException when the fragment has no arguments; the
        // entry must hold a WallpaperBean.
        wallpaper = (WallpaperBean) requireArguments().getSerializable(WallpaperDetailPagerActivity.ARG_WALLPAPER);
        // The flag in the passed bean may be stale, so the stored "liked_" flag replaces it before
        // the heart is drawn.
        wallpaper.isLiked = ThemeDownloadManager.isLiked(requireContext(), wallpaper.id);
        showWallpaper();
        binding.image.setContentDescription(wallpaper.name);
        // The heart's first icon follows the stored flag.
        binding.likeButton.setImageResource(wallpaper.isLiked ? R.drawable.ic_like_on : R.drawable.ic_like_off);
        binding.likeButton.setOnClickListener(new DispatchClickListener(wallpaper, binding, 1, this));
        return binding.getRoot();
    }

    /** Shows the wallpaper once its file is on the device. */
    public void showWallpaper() {
        File file = ThemeDownloadManager.localFile(requireContext(), wallpaper.file);
        // No file yet leaves the image as it is; for an unreadable file decodeFile returns null,
        // which clears the image.
        if (file.exists()) {
            binding.image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }
}
