/*
 * Handles a like tap on a theme card. Type 0 passes the tap on to SearchItemHandler.onLikeClick.
 * Any other type treats target as a ThemeFeedView and toggles the favorite here. It keeps the
 * count text, icon, bean fields and stored favorite in step, then plays the like_pop animation.
 */
package app.ui.listeners

import android.view.View
import android.view.animation.AnimationUtils
import beans.ThemeBean
import com.launcher.theme.store.R
import com.launcher.theme.store.ThemeSearchMainActivity
import com.launcher.theme.store.view.ThemeFeedView
import databinding.ThemeItemBinding
import favorite.FavoriteHelper

class FavoriteClickListener(
    val target: Any,
    val bean: ThemeBean,
    val binding: ThemeItemBinding,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> ThemeSearchMainActivity.SearchItemHandler.onLikeClick(
                target as ThemeSearchMainActivity.SearchItemHandler,
                bean,
                binding
            )
            else -> {
                val themeView = target as ThemeFeedView
                // The stored favorite flag, not bean.isLiked, picks the branch. A bean whose
                // isLiked disagrees with the store still follows the store.
                val isFavorite = FavoriteHelper.isFavorite(themeView.context, bean.id)
                val likeCountView = binding.likeCount
                val favoriteIcon = binding.likeIcon
                if (!isFavorite) {
                    // The count rises before the text and the saved count are written, so both get
                    // the new value: 7 becomes 8 on screen and in storage. The click event is only
                    // reported when adding.
                    bean.likeCount++
                    likeCountView.text = bean.likeCount.toString()
                    FavoriteHelper.addFavorite(themeView.context, bean)
                    FavoriteHelper.saveLikeCount(themeView.context, bean.likeCount, bean.id)
                    favoriteIcon.setImageResource(R.drawable.ic_like_on)
                    bean.isLiked = true
                    com.taboola.android.utils.MiscUtils.reportEvent(themeView.context, "theme_click_favorite")
                    FavoriteHelper.setFavorite(themeView.context, bean.id, true)
                } else {
                    FavoriteHelper.removeFavorite(themeView.context, bean)
                    // The count falls after the favorite is removed, so 8 becomes 7. No lower
                    // bound is kept, so a count of 0 would go to -1.
                    bean.likeCount--
                    likeCountView.text = bean.likeCount.toString()
                    FavoriteHelper.saveLikeCount(themeView.context, bean.likeCount, bean.id)
                    bean.isLiked = false
                    favoriteIcon.setImageResource(R.drawable.ic_like_off)
                    FavoriteHelper.setFavorite(themeView.context, bean.id, false)
                }
                // The animation plays for both adding and removing.
                favoriteIcon.startAnimation(
                    AnimationUtils.loadAnimation(
                        themeView.context,
                        R.anim.like_pop
                    )
                )
            }
        }
    }
}
