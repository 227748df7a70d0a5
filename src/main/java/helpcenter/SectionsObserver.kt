/*
 * Applies section states to the category fragment: loading shows the indicator, success replaces
 * the adapter's sections and redraws before hiding it, and error only hides it.
 */
package helpcenter

import androidx.lifecycle.Observer
import helpcenter2.SectionState
import loading.LoadingHelper

class SectionsObserver(private val fragment: HelpCenterCategoryFragment):Observer<SectionState> {
    override fun onChanged(it: SectionState) {
        when (it) {
            is SectionState.Success -> {
                fragment.adapter.apply {
                    // Clearing first means a repeated success replaces the rows instead of
                    // duplicating them.
                    sections.clear()
                    sections.addAll(it.sections)
                    notifyDataSetChanged()
                }
                LoadingHelper.hideLoading(fragment)
            }
            is SectionState.Error -> {
                LoadingHelper.hideLoading(fragment)
            }
            is SectionState.Loading -> {
                LoadingHelper.showLoading(fragment)
            }
            else -> {
            }
        }
    }
}
