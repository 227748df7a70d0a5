/*
 * Loads the questions and answers offered for a positive order rating, and submits a positive
 * rating for an order, through two separate APIs. Questions arrive as a list response converted
 * with mapToResponseJsonApiList, then the injected mapper collapses them into one
 * PositiveQuestionsAndAnswers. Submission turns the presentation model into a request body before
 * the call and maps the reply to a domain response. The two operations share no state.
 */
package app.data.repository

import app.contracts.PositiveOrderScoreService
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiList
import app.network.api2.OrderRateApi
import app.network.api2.RatingOptionsApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.orderrate.QuestionAndAnswers
import com.velrevo.data.models.orderrate.RateOrderResponse
import com.velrevo.domain.models.orderScore.PositiveQuestionsAndAnswers
import com.velrevo.domain.models.orderScore.PositiveRateOrderResponse
import com.velrevo.presentation.models.orderScore.PositiveOrderScoreModel
import okhttp3.RequestBody
import io.reactivex.Single as Single2

class RateRepository(
        private val rateApi: RatingOptionsApi,
        private val saveRateApi: OrderRateApi,
        private val jsonMapper: ApiResponseParser,
        private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
        private val mapQuestionsAndAnswers: (ResponseJsonApiList) -> PositiveQuestionsAndAnswers,
        private val positiveResponseMapper: (RateOrderResponse) -> PositiveRateOrderResponse,
        private val positiveOrderScoreRequestMapper: (PositiveOrderScoreModel) -> RequestBody
) : PositiveOrderScoreService {

    override fun getPositiveQuestions(
        countryCode: String,
        ratingId: Long
    ): Single2<PositiveQuestionsAndAnswers> {
        // ratingId is narrowed with toInt(), so values beyond Int range wrap to a different id.
        return rateApi.getRatingOptions(countryCode, ratingId.toInt())
            .mapToResponseJsonApiList(QuestionAndAnswers::class.java, Any::class.java, jsonMapper, mapJsonApi)
            .map { mapQuestionsAndAnswers(it as ResponseJsonApiList) }
    }

    override fun ratePositiveOrder(
        orderId: Long,
        rateId: Long,
        rateOrderRequest: PositiveOrderScoreModel
    ): Single2<PositiveRateOrderResponse> {
        // rateId is passed as the userId argument, narrowed to Int. The request body is built
        // while the call's arguments are evaluated, so a mapper exception is thrown directly to
        // the caller rather than through the Single.
        return saveRateApi.rateOrder(
            userId = rateId.toInt(),
            orderId = orderId,
            rateOrderRequest = positiveOrderScoreRequestMapper(rateOrderRequest)
        ).map { positiveResponseMapper(it) }
    }
}
