/*
 * On a successful positive-score save, publishes RatingResult.Success with the response's message
 * and the string given as orderId. OrderScoreViewModel passes the rating there.
 */
package app.orderscore

import app.review.RatingResult

import com.velrevo.domain.models.orderScore.PositiveRateOrderResponse

import io.reactivex.functions.Consumer

class SaveScoreSuccessHandler (
    private val viewModel : OrderScoreViewModel,
    private val orderId : String
) : Consumer<PositiveRateOrderResponse> {

    override fun accept(response: PositiveRateOrderResponse) {
        viewModel._orderScoreResponseState.value =
            (RatingResult.Success(response.message, orderId))
    }

}
