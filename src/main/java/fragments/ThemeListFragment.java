/*
 * Builds the theme list by hand: showThemes reloads the catalogue, inflates one row per theme
 * whose colour matches color into themeList, and shows emptyView when no row was added.
 * onCreateView finds the views, wires the colour and search controls and draws the first list;
 * onColorSelected stores a colour and rebuilds. color is the one piece of state kept between
 * rebuilds; null shows every theme.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ui.listeners.SearchClickListener;
import beans.ThemeBean;
import com.launcher.theme.store.ThemeDetailActivity;
import com.launcher.theme.store.ThemeSearchMainActivity;
import com.launcher.theme.store.view.ThemeFeedView;
import com.model.creative.launcher.R;
import databinding.ThemeItemBinding;
import download.ThemeDownloadManager;

/**
 * The store's THEME tab: every theme, each opening its page; the colour control narrows the
 * list to the themes of one colour, the search control opens the theme search.
 */
public class ThemeListFragment extends Fragment {
    private LinearLayout themeList;
    private View emptyView;
    /** The colour the list is narrowed to, or null for all. */
    Integer color;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent false, since the fragment returns the view and the fragment manager adds
        // it.
        View view = inflater.inflate(R.layout.fragment_theme_list, container, false);
        themeList = view.findViewById(R.id.themeList);
        emptyView = view.findViewById(R.id.emptyView);
        view.findViewById(R.id.colorButton).setOnClickListener(new SearchClickListener(this, 2));
        view.findViewById(R.id.searchButton).setOnClickListener(
                v -> ThemeSearchMainActivity.SearchNavigator.start(requireActivity(), "theme"));
        // Runs after themeList and emptyView are found, as showThemes uses both.
        showThemes();
        return view;
    }

    public static void onColorSelected(ThemeListFragment fragment, int color) {
        // themeList is set only in onCreateView, so this must not run before the view exists; the
        // colour then stays in force for later rebuilds.
        fragment.color = color;
        fragment.showThemes();
    }

    private void showThemes() {
        // Clears the rows of an earlier build so a rebuild does not duplicate them.
        themeList.removeAllViews();
        for (ThemeBean bean : ThemeDownloadManager.loadThemes(requireContext())) {
            if (color == null || bean.color == color) {
                // Inflated straight into themeList, so getChildCount below counts every row added.
                ThemeItemBinding item = ThemeItemBinding.inflate(getLayoutInflater(), themeList, true);
                ThemeFeedView.show(item, bean);
                // Each row's listener holds its own bean, so a tap opens that row's theme.
                item.getRoot().setOnClickListener(v -> ThemeDetailActivity.launch(requireActivity(), bean));
            }
        }
        // A colour no theme has leaves 0 rows, which shows the empty view; any row hides it.
        emptyView.setVisibility(themeList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
