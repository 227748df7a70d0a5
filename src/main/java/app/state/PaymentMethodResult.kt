package app.state

import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected

sealed class PaymentMethodResult {
    data class CreditCard(val creditCard: com.velrevo.data.models.checkout.CreditCard): PaymentMethodResult()
    data class OtherMethod(val paymentMethodSelected: PaymentMethodSelected): PaymentMethodResult()
}
