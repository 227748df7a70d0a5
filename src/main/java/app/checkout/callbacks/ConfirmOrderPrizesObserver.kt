/*
 * On each emission, it asks ProductEvents for the product count and passes
 * PrizesValidationHandler, which then starts prize validation.
 */
package app.checkout.callbacks

import androidx.lifecycle.Observer
import app.events.ProductEvents
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

class ConfirmOrderPrizesObserver(val confirmOrderActivity: ConfirmOrderActivity) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        ProductEvents.requestCount(PrizesValidationHandler(this))
    }
}
