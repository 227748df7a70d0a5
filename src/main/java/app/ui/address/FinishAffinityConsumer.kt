/*
 * On each emission, closes the address screen and every activity below it in its task, whatever
 * the emitted event is.
 */
package app.ui.address

import app.events.AppEvents
import app.rx.Consumer2
import com.velrevo.presentation.views.activities.addresses.AddressActivity

class FinishAffinityConsumer<T>(@JvmField val activity: AddressActivity) :
    Consumer2<T> {
    override fun accept(appEvent: T) {
        val event = appEvent as AppEvents.NotificationEvent?
        activity.finishAffinity()
    }
}
