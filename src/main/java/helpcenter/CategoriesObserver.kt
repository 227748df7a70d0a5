/*
 * Applies category-list states to the categories fragment: an empty state shows the loading
 * indicator, success swaps in the new categories and redraws, and error only hides the indicator.
 */
package helpcenter

import androidx.lifecycle.Observer
import helpcenter2.CategoriesState
import loading.LoadingHelper

class CategoriesObserver(
    private val fragment: HelpCenterCategoriesFragment
) : Observer<CategoriesState> {

    override fun onChanged(it: CategoriesState) {
        when (it) {
            is CategoriesState.CategoriesEmpty -> {
                LoadingHelper.showLoading(fragment)
            }
            is CategoriesState.CategoriesSuccess -> {
                fragment.adapter.apply {
                    // Clearing first means each success shows exactly the delivered list, with no
                    // leftovers from earlier results.
                    categories.clear()
                    categories.addAll(it.listCategories)
                    notifyDataSetChanged()
                }
                LoadingHelper.hideLoading(fragment)
            }
            is CategoriesState.CategoriesError -> {
                LoadingHelper.hideLoading(fragment)
            }
        }
    }
}
