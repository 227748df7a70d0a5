/*
 * Any failure while loading positive answers sets the state to Unanswered; the throwable itself is
 * ignored.
 */
package app.orderscore

import app.review.ExpectativeState

import io.reactivex.functions.Consumer

class PositiveAnswersErrorHandler(private val viewModel : PositiveScoreViewModel) : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        viewModel.answersLiveData.value = ExpectativeState.Unanswered
    }

}
