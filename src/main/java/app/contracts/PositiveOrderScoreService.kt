/*
 * Loads positive-rating questions for a country and rating id, then sends the answers as a
 * PositiveOrderScoreModel for an order and rate id.
 */
package app.contracts

import com.velrevo.domain.models.orderScore.PositiveQuestionsAndAnswers
import com.velrevo.domain.models.orderScore.PositiveRateOrderResponse
import com.velrevo.presentation.models.orderScore.PositiveOrderScoreModel
import io.reactivex.Single as q_2

interface PositiveOrderScoreService {
    fun getPositiveQuestions(
        countryCode: String,
        ratingId: Long,
    ): q_2<PositiveQuestionsAndAnswers>

    fun ratePositiveOrder(
        orderId: Long,
        rateId: Long,
        rateOrderRequest: PositiveOrderScoreModel,
    ): q_2<PositiveRateOrderResponse>
}
