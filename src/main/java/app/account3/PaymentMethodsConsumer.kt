/*
 * Forwards each emitted payment methods value unchanged to the callback, so an RxJava subscriber
 * can feed a plain Kotlin function.
 */
package app.account3

import com.velrevo.domain.models.paymentmethod.PaymentMethods
import io.reactivex.functions.Consumer

internal class PaymentMethodsConsumer(
    private val onResult: (PaymentMethods) -> Unit
) : Consumer<PaymentMethods> {

    override fun accept(paymentMethods: PaymentMethods) {
        onResult(paymentMethods)
    }
}
