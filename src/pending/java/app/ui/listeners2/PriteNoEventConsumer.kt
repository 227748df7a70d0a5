package app.ui.listeners2

import app.valvitec.LoadPriteNoDetails
import app.events.AppEvents
import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import io.reactivex.functions.Consumer as Consumer2

class PriteNoEventConsumer<T>(private val activity: PriteNoDetailActivity) : Consumer2<T> {

    override fun accept(t: T) {
        val event = t as AppEvents.AppEvent
        when (event) {
            is AppEvents.AppEvent.AppForegrounded -> activity.presenter.dispatch(LoadPriteNoDetails(activity.priteNoId))
            is AppEvents.AppEvent.AppBackgrounded -> activity.storeChangeViewModel.changeStore()
            else -> Unit
        }
    }

}
