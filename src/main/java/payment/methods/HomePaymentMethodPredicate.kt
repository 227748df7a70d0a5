/*
 * Holds the predicate that matches the home payment group by id, for removing it from loaded
 * lists.
 */
package payment.methods

import com.velrevo.domain.models.paymentmethod.PaymentMethod

object HomePaymentMethodPredicate {
        val HOME_PAYMENT_FILTER = { method: PaymentMethod ->
        method.id == "Pago en casa"
    }
}
