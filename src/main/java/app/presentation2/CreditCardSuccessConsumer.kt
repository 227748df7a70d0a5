/*
 * Publishes the card data from a successful add-card request as the success state; the cast
 * requires the stream to emit CreditCardData.
 */
package app.presentation2

import com.velrevo.data.models.addCreditCard.AddCreditCardState
import com.velrevo.domain.models.creditCard.CreditCardData
import io.reactivex.functions.Consumer

class CreditCardSuccessConsumer<T>(private val owner: AddCreditCardViewModel) : Consumer<T> {
    override fun accept(value: T) {
        val data = value as CreditCardData
        owner._addCreditCardState.value = AddCreditCardState.AddCreditCardSuccess(data)
    }
}
