/*
 * On any error, discards the throwable and reports a null payment methods result to the callback.
 */
package app.account3

import com.velrevo.domain.models.paymentmethod.PaymentMethods
import io.reactivex.functions.Consumer

internal class NullResultConsumer(
    private val onResult: (PaymentMethods?) -> Unit
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        onResult(null)
    }
}
