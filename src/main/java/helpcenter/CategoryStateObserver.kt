/*
 * Applies the single-category state: an empty state shows loading and success sets the title,
 * while both success and error go on to request the category's sections, so the sections load even
 * when the category fails.
 */
package helpcenter

import androidx.lifecycle.Observer
import helpcenter2.CategoryState
import loading.LoadingHelper

class CategoryStateObserver(private val fragment: HelpCenterCategoryFragment) :
    Observer<CategoryState> {

    override fun onChanged(it: CategoryState) {
        when (it) {
            is CategoryState.CategoryEmpty -> {
                LoadingHelper.showLoading(fragment)
            }
            is CategoryState.CategorySuccess -> {
                with(fragment.binding!!) {
                    titleText.text = it.category.name
                }
                // Without an arguments bundle the id falls back to 0, and getLong also returns 0
                // for an absent key.
                fragment.viewModel.loadSections(fragment.arguments?.getLong("categoryId") ?: 0L)
            }
            is CategoryState.CategoryError -> {
                fragment.viewModel.loadSections(fragment.arguments?.getLong("categoryId") ?: 0L)
            }
            else -> {
            }
        }
    }

}
