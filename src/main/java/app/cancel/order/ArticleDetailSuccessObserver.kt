/*
 * Publishes a loaded article as ArticleSuccess on the view model's article LiveData. It sets value
 * directly, so it must run on the main thread.
 */
package app.cancel.order

import helpcenter2.ArticleState
import com.velrevo.domain.models.helpcenter.zendesk.ArticleHelpCenter
import io.reactivex.functions.Consumer

class ArticleDetailSuccessObserver(
    private val viewModel: HelpCenterViewModel
) : Consumer<ArticleHelpCenter> {

    override fun accept(article: ArticleHelpCenter) {
        viewModel.articleLiveData.value =
            ArticleState.ArticleSuccess(article)
    }
}
