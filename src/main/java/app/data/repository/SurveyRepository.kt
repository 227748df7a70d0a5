/*
 * Fulfils the cart-add contract by posting a survey: quantity, store id and answer go into a
 * SurveyRequest, in that order.
 */
package app.data.repository

import app.contracts.CartAddService
import app.network.api2.SurveyApi
import com.velrevo.data.models.surveys.SurveyRequest
import io.reactivex.Completable as a_2

class SurveyRepository(
    private val surveyApi: SurveyApi
) : CartAddService {

    override fun addProductToCart(
        storeId: Long,
        quantity: Int,
        answer: String,
        accessToken: String
    ): a_2 {
        val surveyRequest = SurveyRequest(quantity, storeId, answer)
        // The call is sent with the access token, and the API's Completable is returned unchanged.
        return surveyApi.sendSurveys(accessToken, surveyRequest)

    }
}
