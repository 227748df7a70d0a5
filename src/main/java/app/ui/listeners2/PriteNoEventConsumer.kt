/*
 * Reacts to app lifecycle events on the PriteNo detail screen. Foregrounding reloads details for
 * the shown id, and backgrounding calls changeStore.
 */
package app.ui.listeners2

import app.valvitec.LoadPriteNoDetails
import app.events.AppEvents
import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import io.reactivex.functions.Consumer as Consumer2

class PriteNoEventConsumer<T>(private val activity: PriteNoDetailActivity) : Consumer2<T> {

    override fun accept(t: T) {
        // Any value that is not an AppEvents.Event throws here.
        val event = t as AppEvents.Event
        when (event) {
            is AppEvents.Event.AppForegrounded -> activity.getPresenter().launch(LoadPriteNoDetails(activity.getPriteNoId()))
            is AppEvents.Event.AppBackgrounded -> activity.channelViewModel.changeStore()
            else -> Unit
        }
    }

}
