/*
 * Gives a theme row's name, like icon and like count as fields, looked up by id when the binding
 * is built. ThemeListFragment inflates one per theme straight into its list and hands it on for
 * filling.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

/**
 * The binding of layout theme_item, as the data binding compiler gives it.
 */
public class ThemeItemBinding extends ViewDataBinding {
    public final TextView name;
    public final ImageView likeIcon;
    public final TextView likeCount;

    private ThemeItemBinding(View root) {
        super(root);
        // Each field is found once here; the row is not searched again when the theme's values are
        // shown.
        name = root.findViewById(R.id.name);
        likeIcon = root.findViewById(R.id.likeIcon);
        likeCount = root.findViewById(R.id.likeCount);
    }

    public static ThemeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // ThemeListFragment passes attachToParent true, so each row joins the list as soon as it
        // is inflated.
        return DataBindingUtil.inflate(inflater, R.layout.theme_item, parent, attachToParent);
    }

    public static ThemeItemBinding bind(View root) {
        return new ThemeItemBinding(root);
    }
}
