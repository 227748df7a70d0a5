/*
 * Rx consumer that asks the stories view model to change store for any app event it receives. The
 * event's content is ignored.
 */
package app.ui.listeners2

import app.events.AppEvents
import com.velrevo.presentation.views.activities.EvnoDorActivity
import io.reactivex.functions.Consumer as Consumer2

class EvnoDorRefreshConsumer<T>(private val activity: EvnoDorActivity) : Consumer2<AppEvents.Event> {
    override fun accept(t: AppEvents.Event) {
        activity.storiesViewModel.changeStore()
    }
}
