/*
 * Adds a credit card through the card API and turns the reply into a domain card. The domain
 * request is converted with mapToRequest, and the raw reply is parsed as a single JSON:API
 * resource with CreditCardsResponseAttributes attributes. The injected mapCreditCard then builds
 * the result. The class holds no state of its own.
 */
package app.data.repository

import app.contracts.CreditCardAddService
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.CreditCardApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.creditCards.CreditCardsResponseAttributes
import com.velrevo.domain.models.creditCard.AddCreditCardData
import com.velrevo.domain.models.creditCard.CreditCardData
import com.velrevo.domain.models.creditCard.mapToRequest
import io.reactivex.Single

internal class CreditCardRepository(
        private val creditCardsApi: CreditCardApi,
        private val jsonMapper: ApiResponseParser,
        private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
        private val mapCreditCard: (ResponseJsonApi) -> CreditCardData
) : CreditCardAddService {

    /**
     * mapToRequest runs as soon as this method is called, while mapCreditCard runs only when the
     * parsed reply is emitted. An error from the request or the parsing step reaches the
     * subscriber as onError without mapCreditCard being called.
     */
    override fun addCreditCard(accessToken: String, addCreditCardRequest: AddCreditCardData): Single<CreditCardData> {
        return creditCardsApi
                .addCreditCard(accessToken, addCreditCardRequest.mapToRequest())
                .mapToResponseJsonApiSingle(CreditCardsResponseAttributes::class.java, Any::class.java, jsonMapper, mapJsonApi, true)
                .map(mapCreditCard)
    }

}
