/*
 * Re-checks the shipping form's continue button each time the Rx stream it is subscribed to emits.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity
import io.reactivex.functions.Consumer

class ShippingDataContinueConsumer(val activity: ShippingDataActivity) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        activity.updateContinueButton()
    }
}
