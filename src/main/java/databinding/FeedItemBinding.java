/*
 * Gives one feed item's download progress button as a field, found by id when the binding is
 * built, either around a freshly inflated layout or an existing root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.liveeffectlib.views.DownloadProgressButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

/**
 * The binding of layout feed_item, as the data binding compiler gives it.
 */
public class FeedItemBinding extends ViewDataBinding {
    public final DownloadProgressButton progress;

    private FeedItemBinding(View root) {
        super(root);
        // Null if the layout has no view with this id.
        progress = root.findViewById(R.id.progress);
    }

    public static FeedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the root is added to parent at once or only measured
        // against it.
        return DataBindingUtil.inflate(inflater, R.layout.feed_item, parent, attachToParent);
    }

    public static FeedItemBinding bind(View root) {
        return new FeedItemBinding(root);
    }
}
