/*
 * On each event, this opens the PSE payment method screen for a result, passing the cached order
 * id and error and the pending payment URL.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.DetailTransactionPseActivity
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity
import kotlin.Unit
import io.reactivex.functions.Consumer as d_2

class PseActivityConsumer<T>(val activity: DetailTransactionPseActivity) : d_2<Unit> {

    override fun accept(t: Unit) {
        with(activity) {
            // Request code 101 identifies this screen's result when it comes back. A missing
            // cached order id or error is replaced by a default.
            startActivityForResult(
                PaymentMethodPseActivity.createIntent(
                    this,
                    orderIdCache ?: 0,
                    errorCache ?: "",
                    null,
                    urlPayment = pendingPaymentUrl
                ),
                101
            )
        }
    }

}
