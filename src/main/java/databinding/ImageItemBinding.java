/*
 * Gives a wallpaper page's image and heart button as fields, looked up by id once per binding;
 * WallpaperFragment inflates it for each page it shows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

/**
 * The binding of layout image_item, as the data binding compiler gives it.
 */
public class ImageItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final ImageView likeButton;

    private ImageItemBinding(View root) {
        super(root);
        // Both lookups search the whole tree under root; an id missing from the layout leaves its
        // field null.
        image = root.findViewById(R.id.image);
        likeButton = root.findViewById(R.id.likeButton);
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the caller adds the root itself, as a fragment returning it
        // from onCreateView does.
        return DataBindingUtil.inflate(inflater, R.layout.image_item, parent, attachToParent);
    }

    public static ImageItemBinding bind(View root) {
        return new ImageItemBinding(root);
    }
}
