/*
 * Holds the views of the theme search screen, each looked up once by id when the binding is built,
 * so callers read fields instead of searching the view tree. inflate has DataBindingUtil inflate
 * the layout and return its binding; bind wraps a root view that is already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

/**
 * The binding of layout activity_theme_search, as the data binding compiler gives it.
 */
public class ActivityThemeSearchBinding extends ViewDataBinding {
    public final EditText editText;
    public final Button clearButton;
    public final Button backButton;
    public final LinearLayout historyLayout;
    public final LinearLayout resultLayout;

    private ActivityThemeSearchBinding(View root) {
        super(root);
        // findViewById returns null for an id the layout does not contain, so these fields can be
        // null if the layout loses a view.
        editText = root.findViewById(R.id.editText);
        clearButton = root.findViewById(R.id.clearButton);
        backButton = root.findViewById(R.id.backButton);
        historyLayout = root.findViewById(R.id.historyLayout);
        resultLayout = root.findViewById(R.id.resultLayout);
    }

    public static ActivityThemeSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the new root is added to parent; with false, parent only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.activity_theme_search, parent, attachToParent);
    }

    public static ActivityThemeSearchBinding bind(View root) {
        return new ActivityThemeSearchBinding(root);
    }
}
