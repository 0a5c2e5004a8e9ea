/*
 * Gives a wallpaper preview's image and loading progress bar as fields, looked up by id once,
 * either around a layout that inflate creates through DataBindingUtil or around a root passed to
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

/**
 * The binding of layout wallpaper_preview_item, as the data binding compiler gives it.
 */
public class WallpaperPreviewItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final ProgressBar progressBar;

    private WallpaperPreviewItemBinding(View root) {
        super(root);
        // findViewById searches root and its descendants; a missing id leaves the field null.
        image = root.findViewById(R.id.image);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public static WallpaperPreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true adds the root to parent; false only uses parent for layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_preview_item, parent, attachToParent);
    }

    public static WallpaperPreviewItemBinding bind(View root) {
        return new WallpaperPreviewItemBinding(root);
    }
}
