/*
 * Receives download progress and posts each value as a new ProgressUpdateTask. runOnUiThread runs
 * the task at once when already on the UI thread and queues it otherwise.
 */
package app.ui.listeners

import com.launcher.theme.store.WallpaperDetailPagerActivity
import com.launcher.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton
import downloader.DownloadProgressListener

class WallpaperDownloadProgressListener(
    val activity: WallpaperDetailPagerActivity,
    val progressButton: DownloadProgressButton,
    val previewItem: WallpaperPreviewItemView
) : DownloadProgressListener {
    override fun onProgress(progress: Int) {
        activity.runOnUiThread(ProgressUpdateTask(progressButton, progress, previewItem))
    }
}
