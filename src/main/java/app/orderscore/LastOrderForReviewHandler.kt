/*
 * Publishes a loaded last order for review as a Success event on orderIdToScoreLiveData. The value
 * is set directly, so this must run on the main thread.
 */
package app.orderscore

import app.review.LastOrderState
import app.util.Event

import com.velrevo.data.models.lastOrderForReview.LastOrderForReview

import io.reactivex.functions.Consumer

class LastOrderForReviewHandler(private val viewModel : OrderScoreViewModel2) : Consumer<LastOrderForReview> {

    override fun accept(review: LastOrderForReview) {
        viewModel.orderIdToScoreLiveData.value = Event(LastOrderState.Success(review))
    }

}
