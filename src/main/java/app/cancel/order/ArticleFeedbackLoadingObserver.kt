/*
 * On subscription, posts ArticlesEmpty to the view model's articles LiveData. Because it uses
 * postValue, it can run on any thread.
 */
package app.cancel.order

import helpcenter2.ArticlesState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ArticleFeedbackLoadingObserver(
    private val viewModel: HelpCenterViewModel
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        viewModel.articlesLiveData.postValue(
            ArticlesState.ArticlesEmpty
        )
    }
}
