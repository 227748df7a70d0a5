/*
 * Resets the search screen when the clear action emits. It empties the search field, hides
 * suggestions and sorting, clears the results adapter and shows the not-found view. It then
 * refocuses the field and raises the keyboard.
 */
package search.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.binding.CartBinding
import views.hide
import views.show
import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer as d_2

class ClearSearchObserver(
    private val binding: CartBinding,
    private val activity: SearchActivity,
    source: String,
    category: String,
    label: String
) :
    d_2<Unit> {
    override fun accept(it: Unit) {
        with(binding) {
            gpSearchTitles.hide()
            // Resetting the flag lets the next autocomplete response show suggestions again.
            activity.selectionFlag = 0
            txvSortBy.hide()
            rcvItemsSearch.hide()
            edtSearchField.setText("")
            edtSearchField.requestFocus()
            activity.inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // If the input method is already accepting text, the keyboard is requested with no
            // flags. Otherwise it is requested with SHOW_IMPLICIT.
            if (activity.inputMethodManager?.isAcceptingText == true) {
                activity.inputMethodManager?.showSoftInput(edtSearchField, 0)
            } else {
                activity.inputMethodManager?.showSoftInput(edtSearchField, InputMethodManager.SHOW_IMPLICIT)
            }
            with(activity) {
                searchProductsAdapter.clearProducts()
            }
            clProductsNotFound.show()
        }
    }
}
