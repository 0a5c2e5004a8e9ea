/*
 * Handles a click in one of two ways, chosen by type. With 0, it passes the adapter and the
 * wallpaper to ThemeSearchMainActivity.WallpaperAdapter.onWallpaperClick. With any other value, it
 * returns the item's wallpaperData to the caller under "wallpaper_item" with RESULT_OK and
 * finishes the activity.
 */
package app.ui.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import beans.WallpaperBean
import com.launcher.theme.store.ThemeSearchMainActivity
import com.launcher.toolboxlib.views.ToolboxWallpaperView

// type 0: first is a ThemeSearchMainActivity.WallpaperAdapter and second a WallpaperBean,
// otherwise first is a ToolboxWallpaperView.WallpaperItem and second its ToolboxWallpaperView
class WallpaperPickListener(val first: Any, val second: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> ThemeSearchMainActivity.WallpaperAdapter.onWallpaperClick(
                first as ThemeSearchMainActivity.WallpaperAdapter,
                second as WallpaperBean
            )
            else -> {
                val item = first as ToolboxWallpaperView.WallpaperItem
                val wpView = second as ToolboxWallpaperView
                // The view's context must be an Activity, or the casts below throw. If first and
                // second don't match type, the casts above throw ClassCastException.
                val result = Intent()
                result.putExtra("wallpaper_item", item.wallpaperData())
                (wpView.context as Activity).setResult(Activity.RESULT_OK, result)
                (wpView.context as Activity).finish()
            }
        }
    }
}
