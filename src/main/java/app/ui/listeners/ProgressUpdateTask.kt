/*
 * Pushes one progress value to the download button's text and the preview item's progress bar.
 * WallpaperDownloadProgressListener posts it through runOnUiThread, so these view calls run on the
 * UI thread.
 */
package app.ui.listeners

import com.launcher.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton

class ProgressUpdateTask(
    val progressButton: DownloadProgressButton,
    val progress: Int,
    val previewItem: WallpaperPreviewItemView
) : Runnable {
    override fun run() {
        progressButton.setProgressText("", progress)
        previewItem.binding.progressBar.setProgress(progress)
    }
}
