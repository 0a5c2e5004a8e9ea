/*
 * Moves each download progress update onto the given activity's UI thread by posting a
 * PreviewUpdateRunnable built from the progress, the value 1 and the preview item.
 */
package app.ui.listeners

import com.launcher.theme.store.PreviewUpdateRunnable
import com.launcher.theme.store.WallpaperDetailPagerActivity
import com.launcher.theme.store.view.WallpaperPreviewItemView
import download.DownloadProgressListener

class WallpaperPreviewCallback(val activity: WallpaperDetailPagerActivity, val item: WallpaperPreviewItemView) :
    DownloadProgressListener {
    override fun onProgressUpdate(progress: Int) {
        activity.runOnUiThread(PreviewUpdateRunnable(progress, 1, item))
    }
}
