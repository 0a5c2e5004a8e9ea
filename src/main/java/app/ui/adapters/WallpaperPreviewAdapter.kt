/*
 * Shows a row of wallpaper previews followed by an empty footer, sizing each item from dimension
 * resources and the screen width. Indices below the wallpaper count get a WallpaperPreviewItemView
 * bound to their wallpaper. The one extra index becomes a FrameLayout footer. Clicks on previews
 * reach the adapter's own onClick, which passes the clicked view to one outside listener.
 */
package app.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import beans.WallpaperBean
import com.launcher.theme.store.R
import com.launcher.theme.store.view.WallpaperPreviewItemView

class WallpaperPreviewAdapter(context: Context, wallpapers: ArrayList<WallpaperBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as PreviewViewHolder
        super.onViewRecycled(holder)
    }
    interface OnPreviewClickListener
    {
        fun onPreviewClick(view: WallpaperPreviewItemView)
    }

    private val context = context
    private val wallpapers = wallpapers
    private var listener: OnPreviewClickListener? = null
    val item_width = context.resources.getDimension(R.dimen.top_item_name_select_width).toInt()
    val item_height = context.resources.getDimension(R.dimen.top_item_slide_height).toInt()
    val margin = context.resources.getDimension(R.dimen.top_item_tile_spacing).toInt()
    val footerWidth = context.resources.getDimension(R.dimen.top_cursor_width).toInt()
    // Half of the screen width left beside one item
    val width: Float
    /**
     * While true, getItemCount adds one slot after the wallpapers, and getItemViewType marks that
     * slot as the footer.
     */
    private var showFooter = true
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: PreviewViewHolder = when(viewType) {
            TYPE_DEFAULT -> {
                val preview = WallpaperPreviewItemView(context, null)
                PreviewViewHolder(preview)
            }
            else -> {
                val footer = FrameLayout(context)
                PreviewViewHolder(footer)
            }
        }
        return view
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PreviewViewHolder
        val type: Int = getItemViewType(position)
        // The footer is as wide as width minus footerWidth. For example, with width 240.0 and
        // footerWidth 40 it is 200 px wide and item_height tall. Existing layout params are reused
        // when present.
        if (type== TYPE_FOOTER) {
            var lp = vh.itemView.layoutParams
            val width = (width-footerWidth).toInt()
            if (null == lp) {
                lp = RecyclerView.LayoutParams(width, item_height)
            } else {
                lp.width = width
                lp.height = item_height
            }
            vh.itemView.layoutParams = lp
        }
        // preview is null for a footer, because a FrameLayout footer is not a
        // WallpaperPreviewItemView, so only wallpaper rows get sized and bound here.
        val preview = vh.preview
        if (null !=preview) {
            var lp = vh.itemView.layoutParams
            val width = item_width
            if (null == lp) {
                lp = RecyclerView.LayoutParams(width, item_height)
            } else {
                lp.width = width
                lp.height = item_height
            }
            vh.itemView.layoutParams = lp
            if (getItemViewType(position) != TYPE_FOOTER) {
                preview.bindData(position, wallpapers[position])
                // Putting the pivot at the bottom centre makes the scale below shrink the preview
                // toward its base rather than toward its middle.
                preview.pivotX = width/2.toFloat()
                preview.pivotY = item_height.toFloat()
                // Every position but 0 is set to PREVIEW_SCALE_RATE here; position 0 gets no scale
                // set in this method.
                if (position!=0) {
                    preview.scaleX = PREVIEW_SCALE_RATE
                    preview.scaleY = PREVIEW_SCALE_RATE
                }
                preview.setOnClickListener(this)
            }
        }
    }

    /**
     * The holder sets preview only when the item view is a WallpaperPreviewItemView, so footer
     * holders keep it null.
     */
    class PreviewViewHolder(view: FrameLayout) : RecyclerView.ViewHolder(view) {
        var preview: WallpaperPreviewItemView? = null
            private set


        init {
            if (view is WallpaperPreviewItemView) {
                preview = view
            }
        }

    }

    override fun getItemCount(): Int {
        return wallpapers.size + if (showFooter) 1 else 0
    }
    fun setListener(listener: OnPreviewClickListener){
        this.listener = listener
    }

    /**
     * The index equal to wallpapers.size is the footer (-1); others use the base adapter's default
     * type 0, which matches TYPE_DEFAULT. With 5 wallpapers, indices 0 to 4 are previews and 5 is
     * the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == wallpapers.size) TYPE_FOOTER else super.getItemViewType(
            position
        )
    }

    /**
     * The adapter is the click listener for every bound preview, and it passes on the clicked view
     * itself, not an index.
     */
    override fun onClick(view: View) {
        if (view is WallpaperPreviewItemView) {
            if (listener != null) {
                val pos = view.itemPosition()!!
                listener!!.onPreviewClick(view)
            }
        }
    }

    companion object {
        private const val PREVIEW_SCALE_RATE = 0.9425f
        private const val TYPE_DEFAULT = 0
        private const val TYPE_FOOTER = -1
    }
    /**
     * Sets the space beside one centred item. For example, with widthPixels 1080 and item_width
     * 600, width is (1080 - 600) / 2 = 240.0.
     */
    init {
        val dm = context.resources.displayMetrics
        width = (dm.widthPixels - item_width) / 2.0f
    }
}
