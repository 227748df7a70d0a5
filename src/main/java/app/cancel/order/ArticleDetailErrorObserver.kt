/*
 * Turns a failed article load into ArticleError on the view model's article LiveData, carrying the
 * throwable's message.
 */
package app.cancel.order

import helpcenter2.ArticleState
import io.reactivex.functions.Consumer

class ArticleDetailErrorObserver(
    private val viewModel: HelpCenterViewModel
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // A null message becomes the text "null"; setting value directly needs the main thread.
        viewModel.articleLiveData.value = ArticleState.ArticleError(throwable.message.toString())
    }
}
