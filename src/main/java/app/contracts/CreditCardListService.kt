/*
 * Lists the user's credit cards, authorized by a legacy token.
 */
package app.contracts

import com.velrevo.domain.models.creditCard.CreditCardData
import io.reactivex.Single as q_2

interface CreditCardListService {
    fun getCreditCardList(legacyToken: String): q_2<List<CreditCardData>>
}
