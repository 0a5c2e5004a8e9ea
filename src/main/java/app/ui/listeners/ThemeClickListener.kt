/*
 * Dispatches six click actions by type, most handing off to a static handler of the cast target.
 * Type 0 drives the theme detail's main button and chooses among preview, the prime screen and
 * download. Types 1 to 4 and the default go to the preview, category, weather view, video clip and
 * clock handlers.
 */
package app.ui.listeners

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.launcher.theme.store.KKStoreTabHostActivity
import com.launcher.theme.store.ThemeDetailActivity
import com.launcher.theme.store.ThemePreviewActivity
import com.launcher.theme.store.WallpaperEachCategoryActivity
import com.launcher.toolboxlib.views.ToolboxWeatherView
import com.videoclip.MainActivity
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity

/**
 * type picks the branch and fixes the class that target is cast to; a mismatched pair throws
 * ClassCastException on click.
 */
class ThemeClickListener(val target: KeyEvent.Callback, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val activity = target as ThemeDetailActivity
                // The checks run in order: downloaded themes open the preview, and prime themes
                // for non-prime users go to the prime screen. Only otherwise does a download
                // start, and only when the button state is 0.
                if (activity.isDownloaded()) {
                    ThemePreviewActivity.start(activity, activity.themeBean)
                } else if (activity.themeBean.isPrime && !KKStoreTabHostActivity.isPrimeUser(activity)) {
                    val intent = Intent("com.launcher.PrimeActivity")
                    intent.setPackage(activity.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // If no activity answers the prime intent, startActivity throws and the theme
                    // is downloaded anyway.
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        activity.downloadTheme()
                        e.printStackTrace()
                    }
                } else if (activity.binding.downloadButton.state == 0) {
                    activity.downloadTheme()
                }
            }
            1 -> ThemePreviewActivity.onActionClick(target as ThemePreviewActivity)
            2 -> (target as WallpaperEachCategoryActivity).finish()
            3 -> {
                val view = target as ToolboxWeatherView
                // The weather activity is started before the view's own click handler runs.
                WidgetWeatherActivity.start(view.context)
                WidgetWeatherActivity.onWeatherViewClick(view)
            }
            4 -> MainActivity.onButtonClick(target as MainActivity)
            else -> LiuDigtalClock.onClockClick(target as LiuDigtalClock)
        }
    }
}
