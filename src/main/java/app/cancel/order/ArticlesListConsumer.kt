/*
 * Publishes a loaded article list as ArticlesState.ArticlesSuccess on the help-center view model's
 * articles LiveData.
 */
package app.cancel.order

import com.velrevo.domain.models.helpcenter.zendesk.ArticleHelpCenter
import helpcenter2.ArticlesState
import io.reactivex.functions.Consumer

internal class ArticlesListConsumer<T>(private val viewModel: HelpCenterViewModel) : Consumer<T> {
    override fun accept(t: T) {
        // The cast checks only that t is a List; element types are not checked at runtime.
        viewModel.helpCenterArticlesProviderLiveData.value = ArticlesState.ArticlesSuccess(t as List<ArticleHelpCenter>)
    }
}
