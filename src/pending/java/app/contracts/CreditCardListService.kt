package app.contracts

import com.velrevo.domain.models.creditCard.CreditCardData
import ks.q_2

/**
 * Contract for the cards saved under a legacy token.
 */
interface CreditCardListService {
    fun fetchCreditCards(legacyToken: String): q_2<List<CreditCardData>>
}
