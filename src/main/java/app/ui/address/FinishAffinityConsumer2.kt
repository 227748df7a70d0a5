/*
 * RxJava consumer that finishes the address activity and the activities below it sharing its
 * affinity, for any event, including null.
 */
package app.ui.address

import app.events.AppEvents
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity
import io.reactivex.functions.Consumer as d_2

class FinishAffinityConsumer2(
    private val activity: SelectAddressActivity
) : d_2<AppEvents.NotificationEvent> {

    override fun accept(value: AppEvents.NotificationEvent?) {
        activity.finishAffinity()
    }
}
