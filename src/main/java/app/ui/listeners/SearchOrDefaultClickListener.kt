/*
 * For kind 0 this acts as a back action on the search screen. With text in the box it clears the
 * text and shows history instead of results; only with an empty box does it close the screen. Any
 * other kind calls HomeReset.reset and then closes SetDefaultLauncherActivity.
 */
package app.ui.listeners

import android.app.Activity
import android.view.View
import com.launcher.theme.store.ThemeSearchMainActivity
import com.liblauncher.launcherguide.HomeReset
import com.model.creative.launcher.guide.SetDefaultLauncherActivity

class SearchOrDefaultClickListener(
    val target: Activity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val searchActivity = target as ThemeSearchMainActivity
                if (searchActivity.binding.editText.text.length > 0) {
                    searchActivity.binding.editText.setText("")
                    searchActivity.binding.resultLayout.visibility = View.GONE
                    searchActivity.binding.historyLayout.visibility = View.VISIBLE
                } else {
                    searchActivity.finish()
                }
            }
            else -> {
                val setDefaultLauncherActivity = target as SetDefaultLauncherActivity
                HomeReset.reset(setDefaultLauncherActivity)
                setDefaultLauncherActivity.finish()
            }
        }
    }
}
