/*
 * Handles a failure to load saved cards. With no home methods to fall back on, payment methods are
 * marked Unavailable; otherwise the same signal as on success is sent.
 */
package payment.methods

import app.state3.SecondaryState
import io.reactivex.functions.Consumer

class PaymentMethodsErrorConsumer<T>(
    val viewModel: PaymentMethodsViewModel
) : Consumer<T> {

    override fun accept(e: T) {
        val homePaymentMethods = viewModel.homePaymentMethods
        // A null methods list is not treated as empty, so it takes the else branch.
        if (
            homePaymentMethods == null || homePaymentMethods.methods?.isEmpty() == true
        ) {
            // Payment methods unavailable
            viewModel._paymentMethodsAvailableState.value = SecondaryState.Unavailable

        } else {
            viewModel._userPaymentMethodState.value = Unit
        }
    }
}
