/*
 * Holds the name, download button and theme list views of the theme detail layout, looked up by id
 * once when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.liveeffectlib.views.DownloadProgressButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

/**
 * The binding of layout activity_theme_detail, as the data binding compiler gives it.
 */
public class ActivityThemeDetailBinding extends ViewDataBinding {
    public final TextView name;
    public final DownloadProgressButton downloadButton;
    public final LinearLayout themeList;

    private ActivityThemeDetailBinding(View root) {
        super(root);
        name = root.findViewById(R.id.name);
        downloadButton = root.findViewById(R.id.downloadButton);
        themeList = root.findViewById(R.id.themeList);
    }

    public static ActivityThemeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil inflates the layout and returns its binding; with attachToParent false
        // the caller must add the root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_theme_detail, parent, attachToParent);
    }

    public static ActivityThemeDetailBinding bind(View root) {
        // Looks the three views up under root; a view missing from the layout leaves its field
        // null.
        return new ActivityThemeDetailBinding(root);
    }
}
