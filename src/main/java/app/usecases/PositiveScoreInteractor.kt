/*
 * Reads and saves positive order scores for the current user, taking the user id from the session
 * and passing it to the score service as a Long. On a fetch failure, the first FormError or
 * GeneralError of a ClientException becomes a MessageException, and every other failure becomes
 * EmptyException. Save failures pass through unchanged.
 */
package app.usecases

import app.contracts.PositiveOrderScoreService
import app.contracts.UserSessionData
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.domain.models.orderScore.PositiveQuestionsAndAnswers
import com.velrevo.domain.models.orderScore.PositiveRateOrderResponse
import com.velrevo.presentation.models.orderScore.PositiveOrderScoreModel
import io.reactivex.Single as q_2

class PositiveScoreInteractor(private val positiveScoreApiRepository: PositiveOrderScoreService, private val dataUserRepository: UserSessionData) {

    fun fetchPositiveQuestions(countryCode: String): q_2<PositiveQuestionsAndAnswers> {
        // The user id is read once, when the Single is built, not when it is subscribed.
        val userId = dataUserRepository.getUserId()
        return positiveScoreApiRepository.getPositiveQuestions(countryCode, userId.toLong())
            .onErrorResumeNext { exception: Throwable ->
                var mappedException: Throwable = EmptyException
                if (exception is ClientException) {
                    for (error in exception.errors) {
                        if (error is FormError || error is GeneralError) {
                            mappedException = MessageException(error.detail)
                            break
                        }
                    }
                }
                // The handler always returns an error, so a failed fetch never turns into a value.
                q_2.error(mappedException)
            }
    }

    /** Sends the answers of a positive score for the order they name, as the current user. */
    fun savePositiveScore(orderScoreToSave: PositiveOrderScoreModel): q_2<PositiveRateOrderResponse> =
        positiveScoreApiRepository.ratePositiveOrder(
            orderScoreToSave.orderId ?: 0L,
            dataUserRepository.getUserId().toLong(),
            orderScoreToSave
        )
}
