/*
 * Adds a credit card for the user identified by the token and returns the resulting card data.
 */
package app.contracts

import com.velrevo.domain.models.creditCard.AddCreditCardData
import com.velrevo.domain.models.creditCard.CreditCardData
import io.reactivex.Single as q_2

interface CreditCardAddService {
    fun addCreditCard(token: String, cardData: AddCreditCardData): q_2<CreditCardData>
}
