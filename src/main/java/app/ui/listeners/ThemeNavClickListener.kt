/*
 * Type 1 accepts any Activity, while type 0 requires a ThemePreviewActivity. Other types require a
 * ThemeFeedView, whose context starts the store with false and 0.
 */
package app.ui.listeners

import android.app.Activity
import android.view.View
import com.launcher.theme.store.KKStoreTabHostActivity
import com.launcher.theme.store.ThemePreviewActivity
import com.launcher.theme.store.view.ThemeFeedView

/**
 * type 0 and 1 both finish an activity; any other value starts KKStoreTabHostActivity with
 * "THEME".
 */
class ThemeNavClickListener(val target: Any, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> (target as ThemePreviewActivity).finish()
            1 -> (target as Activity).finish()
            else -> {
                val themeView = target as ThemeFeedView
                KKStoreTabHostActivity.start("THEME", themeView.context, false, 0)
            }
        }
    }
}
