/*
 * Handles a tapped autocomplete suggestion by putting its name in the search field and searching
 * for it from page 1. It marks the selection so the following autocomplete response does not
 * reopen the suggestion list.
 */
package search.ui

import app.binding.ActivitySearchBinding
import views.hide
import com.velrevo.presentation.models.ProductSearch
import com.velrevo.presentation.models.ProductSearchAutoComplete
import com.velrevo.ui.SearchActivity

class SuggestionSelectedAction(
    private val binding: ActivitySearchBinding,
    private val activity: SearchActivity,
    private val searchProducts: List<ProductSearch>,
    private val suggestions: List<ProductSearchAutoComplete>
) :
    Function1<String, Unit> {
    override fun invoke(selectedName: String) {
        with(binding) {
            rcvItemsSearch.hide()
            edtSearchField.setText(selectedName)
            // The cursor is moved to the end of the inserted text, or to 0 if the text is null.
            edtSearchField.setSelection(edtSearchField.text?.length ?: 0)
            with(activity) {
                currentPage = 1
                performSearch(selectedName, 1)
                // This flag makes the results observer keep the suggestion list hidden for the
                // next autocomplete response.
                selectionFlag = 1
                trackSearch("resultSelected", selectedName, 1)
            }
        }
    }
}
