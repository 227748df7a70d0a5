/*
 * Handles a successful add-card response. It copies the last four digits and type into the pending
 * CreditCard, saves the card with the selected payment method through the view model, then
 * publishes success with the response.
 */
package app.account3

import com.velrevo.data.models.addCreditCard.AddCreditCardState
import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.domain.models.creditCard.CreditCardData
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected

class CreditCardDataConsumer<T>(
    val viewModel: IdentificationViewModel,
    val creditCard: CreditCard,
    val selectedPaymentMethod: PaymentMethodSelected
) : io.reactivex.functions.Consumer<T> {

    override fun accept(response: T) {
        val creditCardData = response as CreditCardData
        creditCard.lastFour = creditCardData.lastFour
        creditCard.type = creditCardData.type

        // A card typed "INVALID CARD" is set to a single installment before it is saved.
        if (creditCardData.type == "INVALID CARD") {
            creditCard.installments = 1
        }

        viewModel.savePaymentMethod(creditCard, selectedPaymentMethod)
        viewModel._addCreditCardState.value = AddCreditCardState.AddCreditCardSuccess(creditCardData)
    }
}
