/*
 * On subscription, posts RatingResult.Empty so the positive-score result reads as pending until
 * the save answers.
 */
package app.orderscore

import app.review.RatingResult

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class OrderScoreLoadingHandler(private val viewModel : OrderScoreViewModel) : Consumer<Disposable> {

    override fun accept(disposable: Disposable?) {
        viewModel._orderScoreResponseState.postValue(RatingResult.Empty)
    }

}
