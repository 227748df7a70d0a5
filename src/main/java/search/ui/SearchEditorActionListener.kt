/*
 * Runs a product search when Enter is pressed in the search field. The search needs more than two
 * characters; shorter input clears the results instead. The previous suggestion list is hidden in
 * both cases.
 */
package search.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.binding.ActivitySearchBinding
import views.hide
import views.show
import com.velrevo.ui.SearchActivity

class SearchEditorActionListener(private val binding: ActivitySearchBinding, private val activity: SearchActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // A null event, as some soft keyboards send, or any key other than Enter, leaves the
        // screen unchanged.
        event?.let { keyEvent ->
            if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                with(binding) {
                    rcvItemsSearch.hide()
                    // Length threshold example: "mil" (3 characters) searches, while "mi" shows
                    // the not-found view.
                    if (edtSearchField.text.toString().length > 2) {
                        with(activity) {
                            // The keyboard is hidden using the window token of the currently
                            // focused view before the search starts.
                            inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                        }
                        clProductsNotFound.hide()
                        with(activity) {
                            // The page is reset to 1 so a new query starts from its first page
                            // rather than continuing the previous pagination.
                            currentPage = 1
                            performSearch(searchQuery(), currentPage, true)
                        }
                    } else {
                        clProductsNotFound.show()
                        gpSearchTitles.hide()
                        with(activity) {
                            searchProductsAdapter.clearProducts()
                        }
                    }
                }
            }
        }
        // Returning false leaves the action unconsumed, so the widget's default handling still
        // runs.
        return false
    }
}
