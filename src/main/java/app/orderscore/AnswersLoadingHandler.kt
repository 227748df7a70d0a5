/*
 * Marks the start of loading answers: when a subscription begins it posts ExpectativeState.Idle,
 * and postValue allows this from any thread.
 */
package app.orderscore

import app.review.ExpectativeState

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AnswersLoadingHandler(private val viewModel : PositiveScoreViewModel) : Consumer<Disposable> {
    override fun accept(disposable: Disposable?) {
        viewModel.answersLiveData.postValue(ExpectativeState.Idle)
    }
}
