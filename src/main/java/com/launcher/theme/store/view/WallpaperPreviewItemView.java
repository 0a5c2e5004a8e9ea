/*
 * A frame holding one wallpaper preview. bindData sets the wallpaper's name as the image's
 * description and, when the wallpaper's file is already on the device, the decoded image. The
 * bound position is kept so callers can match the view back to its item.
 */
package com.launcher.theme.store.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import beans.WallpaperBean;
import databinding.WallpaperPreviewItemBinding;
import download.ThemeDownloadManager;

import java.io.File;

/**
 * A wallpaper's preview in the pager's strip, with the progress of its download.
 */
public class WallpaperPreviewItemView extends FrameLayout {
    public final WallpaperPreviewItemBinding binding;
    /**
     * Boxed so that null can mean "not yet bound".
     */
    private Integer position;

    public WallpaperPreviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WallpaperPreviewItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindData(int position, WallpaperBean bean) {
        this.position = position;
        binding.image.setContentDescription(bean.name);
        File file = ThemeDownloadManager.localFile(getContext(), bean.file);
        // Without a downloaded file no bitmap is set; only the description changes.
        if (file.exists()) {
            binding.image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }

    /** The position of the wallpaper shown, or null before bindData. */
    public Integer itemPosition() {
        return position;
    }
}
