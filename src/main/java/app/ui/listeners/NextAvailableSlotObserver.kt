/*
 * Shows the earliest delivery slot from an observed DeliverySlotState, or the component's
 * unavailable and empty-message forms.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.components.NextAvailableSlotComponent
import app.state.DeliverySlotState
import views.ViewVisibility

class NextAvailableSlotObserver<T>(private val component: NextAvailableSlotComponent) : Observer<T> {
    override fun onChanged(state: T) {
        // Success uses only the first entry of nextAvailableDelivery and that entry's first time,
        // passing the time's value, minutes and dispatch hour together with the entry's value. An
        // empty entry list, or an entry with no times, leaves the component unchanged. Values of
        // any other type match no branch and are ignored.
        when (state) {
            is DeliverySlotState.Success -> state.information
                    .nextAvailableDelivery
                    .firstOrNull()
                    ?.let { information ->
                        information.times.firstOrNull()?.let {
                            component.updateNextDeliveryTime(
                                it.value,
                                information.value,
                                it.deliveryTimeMinutes,
                                it.dispatchHour
                            )
                        }
                    }
            is DeliverySlotState.Unavailable -> ViewVisibility.invisible(component)
            is DeliverySlotState.MessageNotAvailable -> component.showEmptyState()
        }
    }
}
