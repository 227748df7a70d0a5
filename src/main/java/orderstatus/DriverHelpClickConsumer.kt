/*
 * Opens the help center from the driver info card when its help click fires.
 */
package orderstatus

import com.velrevo.presentation.views.activities.helpcenter.HelpCenterActivity
import com.velrevo.presentation.views.components.orderStatus.DriverInfoComponent
import io.reactivex.functions.Consumer

class DriverHelpClickConsumer(private val driverInfoComponent: DriverInfoComponent) :
    Consumer<Unit> {
    override fun accept(v: Unit) {
        // The status is null when either orderStatus level is missing; "status_tracker" names the
        // screen the request came from.
        HelpCenterActivity.start(
            driverInfoComponent.context,
            driverInfoComponent.orderStatus?.orderStatus?.status,
            driverInfoComponent.orderId,
            "status_tracker"
        )
    }
}
