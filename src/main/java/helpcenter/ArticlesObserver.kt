/*
 * Applies article-list states to the section fragment: an empty state shows the loading indicator,
 * success replaces the adapter's articles, and error only hides the indicator.
 */
package helpcenter

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.fragments.helpcenter.zendesk.HelpCenterSectionFragment
import helpcenter2.ArticlesState
import loading.LoadingHelper

class ArticlesObserver(
    private val fragment: HelpCenterSectionFragment
) : Observer<ArticlesState> {

    override fun onChanged(it: ArticlesState) {
        when (it) {
            is ArticlesState.ArticlesEmpty -> {
                LoadingHelper.showLoading(fragment)
            }
            is ArticlesState.ArticlesSuccess -> {
                fragment.adapter.apply {
                    // Clearing before adding replaces the list instead of appending to it, so a
                    // repeated success never duplicates rows.
                    articles.clear()
                    articles.addAll(it.listArticles)
                    notifyDataSetChanged()
                }
                LoadingHelper.hideLoading(fragment)
            }
            is ArticlesState.ArticlesError -> {
                LoadingHelper.hideLoading(fragment)
            }
        }
    }

}
