/*
 * Publishes an error from a help-center articles stream as ArticlesState.ArticlesError on
 * helpCenterArticlesProviderLiveData; a null message arrives as the text "null".
 */
package app.cancel.order

import helpcenter2.ArticlesState
import io.reactivex.functions.Consumer

internal class ArticleErrorConsumer<T>(private val viewModel: HelpCenterViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
            viewModel.helpCenterArticlesProviderLiveData.value = ArticlesState.ArticlesError(error.message.toString())
    }
}
