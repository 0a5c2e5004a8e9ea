/*
 * Runs one of four click actions chosen by type, each casting target to a different class. Type 0
 * opens a theme card, and 1 clears the search box and shows history in place of results. Type 2
 * opens a color picker for a ThemeListFragment. Any other value starts the search screen through
 * SearchNavigator with "wallpaper". A type that does not match target's class throws
 * ClassCastException.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.View
import com.launcher.theme.store.R
import com.launcher.theme.store.ThemeCardHelper
import com.launcher.theme.store.ThemeSearchMainActivity
import com.launcher.theme.store.fragment.WallpaperSearchFragment
import com.liveeffectlib.ui.ColorPickerDialog
import fragments.ThemeListFragment

class SearchClickListener(val target: Any, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> ThemeCardHelper.onCardClick(target as ThemeCardHelper)
            1 -> {
                val searchActivity = target as ThemeSearchMainActivity
                searchActivity.binding.editText.setText("")
                searchActivity.binding.resultLayout.visibility = View.GONE
                searchActivity.binding.historyLayout.visibility = View.VISIBLE
            }
            2 -> {
                val listFragment = target as ThemeListFragment
                val pickerDialog = ColorPickerDialog()
                pickerDialog.setStyle(R.style.ColorPickerDialogStyle, R.style.ColorPickerDialogStyle)
                val args = Bundle()
                // These arguments set the picker's title, a four-column layout and a size of 0,
                // and must be set before show().
                args.putInt("title_id", R.string.color_picker_title)
                args.putInt("columns", 4)
                args.putInt("size", 0)
                pickerDialog.setArguments(args)
                pickerDialog.setColors(-1, ColorPickerDialog.defaultColors)
                // requireActivity() throws if the fragment is not attached to an activity. The
                // dialog is shown through the activity's framework fragmentManager.
                pickerDialog.show(listFragment.requireActivity().fragmentManager, "colorDialog")
                // The listener is attached after show(). The chosen color goes to
                // ThemeListFragment.onColorSelected together with the fragment that opened the
                // picker.
                pickerDialog.setOnColorSelectedListener { color -> ThemeListFragment.onColorSelected(listFragment, color) }
            }
            else -> {
                val searchFrag = target as WallpaperSearchFragment
                ThemeSearchMainActivity.SearchNavigator.start(
                    searchFrag.requireActivity(),
                    "wallpaper"
                )
            }
        }
    }
}
