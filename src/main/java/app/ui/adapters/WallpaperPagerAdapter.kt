/*
 * Gives ViewPager2 one WallpaperFragment per Bundle, with the bundle as the fragment's arguments.
 * Each created fragment is stored by position through a weak reference, so getFragment can reach a
 * live page without keeping it in memory.
 */
package app.ui.adapters

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fragments.WallpaperFragment
import java.lang.ref.WeakReference

class WallpaperPagerAdapter(activity: FragmentActivity, list: ArrayList<Bundle>) : FragmentStateAdapter(activity) {

    private val list = ArrayList<Bundle>()
    private val fragments = SparseArray<WeakReference<WallpaperFragment>>()


    /**
     * Copies the bundles into the adapter's own list, so later adds or removes on the caller's
     * list don't change the page count.
     */
    init {
        if (list.isNotEmpty()) {
            this.list.addAll(list)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        val bundle = list[position]
        val frag = WallpaperFragment()
        frag.arguments = bundle
        fragments.put(position, WeakReference(frag))
        return frag
    }

    /** The page at position while it is kept, else null. */
    fun getFragment(position: Int): WallpaperFragment? = fragments.get(position)?.get()
}
