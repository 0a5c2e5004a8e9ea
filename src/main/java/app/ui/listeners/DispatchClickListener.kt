/*
 * Handles a like tap, with kind deciding which classes the three untyped constructor values are
 * cast to. Kind 0 passes a detail handler, theme bean and item binding on to
 * DetailActionHandler.onLikeClick. Any other kind toggles a wallpaper's liked state itself,
 * swapping the icon and updating ThemeDownloadManager. A kind that does not match the values
 * passed throws ClassCastException on click.
 */
package app.ui.listeners

import android.view.View
import beans.ThemeBean
import beans.WallpaperBean
import com.launcher.theme.store.R
import com.launcher.theme.store.ThemeDetailActivity
import databinding.ImageItemBinding
import databinding.ThemeItemBinding
import download.ThemeDownloadManager
import fragments.WallpaperFragment

class DispatchClickListener(val first: Any, val second: Any, val kind: Int, val third: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val detailHandler = first as ThemeDetailActivity.DetailActionHandler
                val boundData = second as ThemeBean
                val currentBinding = third as ThemeItemBinding
                ThemeDetailActivity.DetailActionHandler.onLikeClick(detailHandler, boundData, currentBinding)
            }
            else -> {
                val wallpaperItem = first as WallpaperBean
                val multiImageBinding = second as ImageItemBinding
                val parentFragment = third as WallpaperFragment
                // The branch reads isLiked before it is flipped below. A liked wallpaper gets the
                // off icon, is removed, and is stored as false.
                if (wallpaperItem.isLiked) {
                    multiImageBinding.likeButton.setImageResource(R.drawable.ic_like_off)
                    ThemeDownloadManager.removeLiked(parentFragment.getContext(), wallpaperItem)
                    ThemeDownloadManager.setLiked(parentFragment.getContext(), wallpaperItem.id, false)
                } else {
                    multiImageBinding.likeButton.setImageResource(R.drawable.ic_like_on)
                    ThemeDownloadManager.addLiked(parentFragment.getContext(), wallpaperItem)
                    ThemeDownloadManager.setLiked(parentFragment.getContext(), wallpaperItem.id, true)
                }
                // The flip comes last so the icon and both store calls above see the old value.
                // Moving it up would invert every action.
                wallpaperItem.isLiked = wallpaperItem.isLiked.not()
            }
        }
    }
}
