/*
 * Fetches the user's saved credit cards: the API is called with the access token and the city id
 * from UserPrefs, the JSON:API list reply is decoded with the credit card attribute class, and
 * each item is mapped to CreditCardData.
 */
package app.repository

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.creditCards.CreditCardsResponseAttributes
import com.velrevo.domain.models.creditCard.CreditCardData
import app.network.api2.CreditCardApi
import app.network.api.JsonApiResponseMapper
import app.prefs2.UserPrefs
import app.json.ApiResponseParser
import app.contracts.CreditCardListService
import io.reactivex.Single as q_2

class CreditCardsRepository(
    private val creditCardsApi: CreditCardApi,
    private val configPreferences: UserPrefs,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapCreditCard: (ResponseJsonApi) -> CreditCardData
) : CreditCardListService {
    override fun getCreditCardList(accessToken: String): q_2<List<CreditCardData>> {
        // The city id is read from preferences at each call, so a changed city applies to the next
        // request.
        val responseJsonApiObservable = creditCardsApi.getCreditCards(accessToken, configPreferences.getCityId())
        // Relationships are decoded as Any; the resulting list keeps the reply's order, and an
        // empty data array yields an empty list.
        return JsonApiResponseMapper.mapToResponseJsonApiList(
            responseJsonApiObservable,
            CreditCardsResponseAttributes::class.java,
            Any::class.java,
            jsonMapper,
            mapJsonApi
        ).map { responseJsonApiData: ResponseJsonApiList ->
            responseJsonApiData.data.map { mapCreditCard(it) }
        }
    }
}
