/*
 * On a failed positive-score save, publishes RatingResult.Error carrying the string given as
 * orderId.
 */
package app.orderscore

import app.review.RatingResult

import io.reactivex.functions.Consumer

class SaveScoreErrorHandler(
    private val viewModel : OrderScoreViewModel,
    private val orderId : String
) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        viewModel._orderScoreResponseState.value =  (RatingResult.Error(orderId))
    }

}
