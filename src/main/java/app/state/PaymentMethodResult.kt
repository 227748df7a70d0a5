package app.state

import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected

/**
 * Payment choice: a CreditCard from the data-layer models, or any other PaymentMethodSelected from
 * the domain.
 */
sealed class PaymentMethodResult {
    data class CreditCardMethod(val creditCard: com.velrevo.data.models.checkout.CreditCard): PaymentMethodResult()
    data class OtherMethod(val paymentMethod: PaymentMethodSelected): PaymentMethodResult()
}
