/*
 * Type 0 opens the clicked theme through ThemeCardHelper.onThemeClick. Any other type copies a
 * suggestion label's text into the search box.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import beans.ThemeBean
import com.launcher.theme.store.ThemeCardHelper
import com.launcher.theme.store.ThemeSearchMainActivity

class SearchSuggestionClickListener(val target: Any, val item: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val cardHelper = target as ThemeCardHelper
                val boundData = item as ThemeBean
                ThemeCardHelper.onThemeClick(cardHelper, boundData)
            }
            else -> {
                val searchActivity = target as ThemeSearchMainActivity
                val suggestionLabel = item as TextView
                searchActivity.binding.editText.setText(suggestionLabel.text)
                // The cursor goes to the end of the copied text, and focus is then requested so
                // typing continues there. An empty label puts the cursor at 0.
                searchActivity.binding.editText.setSelection(suggestionLabel.text.length)
                searchActivity.binding.editText.requestFocus()
            }
        }
    }
}
