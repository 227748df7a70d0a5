/*
 * Turns a rate-order response into the domain PositiveRateOrderResponse, keeping the message and
 * rebuilding the data tree: each answer and its optional options become domain objects, while
 * user, order, date and source carry over.
 */
package app.di2

import com.velrevo.data.models.orderrate.RateOrderResponse
import com.velrevo.domain.models.orderScore.PositiveRateOrderResponse
import com.velrevo.domain.models.orderScore.ResponseAnswers
import com.velrevo.domain.models.orderScore.ResponseData
import com.velrevo.domain.models.orderScore.ResponseOptions

class OrderScoreMapper : (RateOrderResponse) -> PositiveRateOrderResponse {

    override fun invoke(rOResponse: RateOrderResponse): PositiveRateOrderResponse {
        val data = rOResponse.data
        val message = rOResponse.message

        val responseData = data.run {
            val question = ArrayList<ResponseAnswers>()
            // map serves only as a loop here; its result is dropped, and answers land in question
            // in their original order.
            answers.map {
                // Null options stay null in the output, while an empty list becomes an empty,
                // non-null list.
                var optionsMap: ArrayList<ResponseOptions>? = null

                if (it.options != null) {
                    optionsMap = ArrayList()
                    it.options.map { options ->
                        optionsMap.add(
                            ResponseOptions(
                                questionId = options.questionId,
                                optionId = options.optionId
                            )
                        )
                    }
                }
                question.add(
                    ResponseAnswers(
                        type = it.type,
                        starts = it.starts,
                        text = it.text,
                        options = optionsMap
                    )
                )
            }
            // Inside run, userId, orderId, date and source are read from data.
            ResponseData(
                userId = userId,
                orderId = orderId,
                date = date,
                source = source,
                answers = question
            )
        }

        val positiveRateOrderResponse = PositiveRateOrderResponse(message, responseData)

        return positiveRateOrderResponse
    }
}
