/*
 * Fills a RecyclerView with one inflated feed_item row for each wallpaper and sends taps on each
 * row's progress button to a single outside listener. The row count follows the wallpaper list,
 * but binding reads no wallpaper data. It only attaches the click handler, so the rows show only
 * what the layout itself holds.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import beans.WallpaperBean
import com.launcher.theme.store.R
import com.liveeffectlib.views.DownloadProgressButton
import databinding.FeedItemBinding

class ThemeFeedAdapter(context: Context, wallpapers: ArrayList<WallpaperBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DownloadClickListener {
        fun onProgressClick(pos:Int, view:DownloadProgressButton)
    }

    private val context = context
    private val wallpapers = wallpapers
    private var listener: DownloadClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<FeedItemBinding>(inflater, R.layout.feed_item, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as BindingViewHolder
        // The handler keeps the position from bind time, so it reports that index until the row is
        // bound again. It looks up the listener at click time, so setListener may be called after
        // rows are bound; until then, taps do nothing.
        val progressClickListener = View.OnClickListener {
            if (listener != null) {
                val view = vh.binding.progress
                listener!!.onProgressClick(position, view)
            }
        }
        vh.binding.progress.setOnClickListener(progressClickListener)
    }

    override fun getItemCount(): Int {
        return wallpapers.size
    }

    fun setListener(listener: DownloadClickListener) {
        this.listener = listener
    }

    class BindingViewHolder(binding: FeedItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding
    }

}
