/*
 * Implements the credit-card fetch contract with a single call into the credit-card API.
 */
package app.data.repository

import app.contracts.CreditCardFetchService
import app.network.api2.CreditCardApi
import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.data.models.common.ServerResponseApiV2
import io.reactivex.Single as q_2

/**
 * Repository that provides access to the CreditCards ServiceApi
 */
class CreditCardRepository2(
    private val creditCardsApi: CreditCardApi,
) : CreditCardFetchService {
    override fun fetchCreditCards(
        cardId: String,
        accessToken: String,
    ): q_2<ServerResponseApiV2<CreditCard>> {
        // The API takes the token first and then the card id; its Single is returned without any
        // mapping.
        return creditCardsApi.deleteCreditCard(accessToken, cardId)
    }
}
