/*
 * Handles a failed saved-card fetch: it sets Failure, then runs the default selection anyway,
 * which ends by publishing Success.
 */
package app.payment.viewmodel

import app.payment.state.PaymentMethodsState
import io.reactivex.functions.Consumer as d_2

class CreditCardsErrorObserver(
    val viewModel: PaymentMethodsViewModel
) : d_2<Throwable> {
    override fun accept(throwable: Throwable) {
        viewModel._paymentMethodsState.value = PaymentMethodsState.Failure
        viewModel.selectDefaultPaymentMethod()
    }
}
