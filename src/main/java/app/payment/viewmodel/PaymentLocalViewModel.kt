package app.payment.viewmodel

import androidx.lifecycle.ViewModel
import app.usecases.PaymentMethodUseCase

/**
 * Holds the payment method use case and adds nothing to ViewModel.
 */
class PaymentLocalViewModel(
    private val paymentMethodLocalUC: PaymentMethodUseCase
) : ViewModel() {
    /** The show-installments flag stored with the last loaded payment methods. */
    fun isPaymentInstallmentsEnabled() = paymentMethodLocalUC.paymentMethodLocalRepository.hasCreditCard()
}
