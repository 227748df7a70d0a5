package app.payment.viewmodel

import androidx.lifecycle.ViewModel
import app.usecases.PaymentMethodUseCase

/**
 * Holds the payment method use case and adds nothing to ViewModel.
 */
class PaymentLocalViewModel(
    private val paymentMethodLocalUC: PaymentMethodUseCase
) : ViewModel()
