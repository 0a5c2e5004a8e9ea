/*
 * Opens a theme's detail page when a view is clicked, through whichever holder the listener was
 * built for: a search result adapter (type 0) or a feed view. Both branches end in
 * ThemeDetailActivity.launch with the listener's bean.
 */
package app.ui.listeners

import android.view.View
import beans.ThemeBean
import com.launcher.theme.store.ThemeDetailActivity
import com.launcher.theme.store.ThemeSearchMainActivity
import com.launcher.theme.store.view.ThemeFeedView

// type 0: target is a ThemeSearchMainActivity.ThemeAdapter, otherwise a ThemeFeedView
class ThemeDetailClickListener(val target: Any, val bean: ThemeBean, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // A target that does not match its type throws ClassCastException here. Any type other
            // than 0 takes the ThemeFeedView branch.
            0 -> ThemeSearchMainActivity.ThemeAdapter.onThemeClick(target as ThemeSearchMainActivity.ThemeAdapter, bean)
            else -> {
                val feedView = target as ThemeFeedView
                // The feed view's context is the launch context; launch adds NEW_TASK when that
                // context is not an activity.
                ThemeDetailActivity.launch(feedView.context, bean)
            }
        }
    }
}
