package app.cancel.order

import helpcenter2.ArticlesState
import io.reactivex.functions.Consumer

internal class ArticlesListConsumer<T>(private val viewModel: HelpCenterViewModel) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.helpCenterArticlesProviderLiveData.value = ArticlesState.ArticlesSuccess(t as List<Any>)
    }
}
