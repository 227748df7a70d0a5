/*
 * Refreshes the activity's continue button whenever a delivery time is picked; the chosen time
 * itself is not read.
 */
package app.checkout.callbacks

import com.velrevo.domain.models.deliverytime.Time
import com.velrevo.presentation.views.activities.checkout.DeliveryTimesActivity
import kotlin.Unit

class DeliveryTimeSelectedAction(
    val activity: DeliveryTimesActivity
) : (Time) -> Unit {
    override fun invoke(it: Time) {
        activity.updateContinueButton()
    }
}
