/*
 * States of a credit card flow: a selection, a failure carrying a resource id, a loaded card list
 * that may be null, and a deletion.
 */
package app.state

import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.domain.models.creditCard.CreditCardData

sealed class CreditCardResult {
    class Selected(card: CreditCard?) : CreditCardResult()
    /**
     * resource returns the same value as resourceError.
     */
    class Failed(val resourceError: Int) : CreditCardResult() { val resource get() = resourceError }
    class Loaded(val creditCards: List<CreditCardData>?) : CreditCardResult()
    class Deleting(count: Int) : CreditCardResult()
}
