/*
 * Fetches credit cards for a store, with the store id given as a string, wrapped in a V2 response.
 */
package app.contracts

import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.data.models.common.ServerResponseApiV2
import io.reactivex.Single as q_2

interface CreditCardFetchService {
    fun fetchCreditCards(storeId: String, storeName: String): q_2<ServerResponseApiV2<CreditCard>>
}
