/*
 * Posts ArticleEmpty to the article LiveData when an article stream is subscribed. Because it uses
 * postValue, it can run on any thread.
 */
package app.cancel.order

import helpcenter2.ArticleState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ArticleDetailLoadingObserver(
    private val viewModel: HelpCenterViewModel
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        viewModel.articleLiveData.postValue(
            ArticleState.ArticleEmpty
        )
    }
}
