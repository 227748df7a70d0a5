/*
 * Handles a successful saved-card fetch: it replaces the view model's card list with the fetched
 * cards, then recomputes the default and selected payment methods.
 */
package app.payment.viewmodel

import com.velrevo.domain.models.creditCard.CreditCardData
import io.reactivex.functions.Consumer as d_2

class CreditCardsLoadObserver(
    val viewModel: PaymentMethodsViewModel
) : d_2<List<CreditCardData>> {
    override fun accept(creditCards: List<CreditCardData>) {
            viewModel.creditCards.clear()
            viewModel.creditCards.addAll(creditCards)
            viewModel.selectDefaultPaymentMethod()
    }
}
