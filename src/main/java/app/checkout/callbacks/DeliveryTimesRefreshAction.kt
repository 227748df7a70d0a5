/*
 * Asks the activity's slots view model to reload delivery times each time it is invoked.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.DeliveryTimesActivity
import kotlin.Unit

class DeliveryTimesRefreshAction(
    val activity: DeliveryTimesActivity
) : () -> Unit {
    override fun invoke() {
        with(activity) {
            slotsViewModel.loadDeliveryTimes()
        }
    }
}
