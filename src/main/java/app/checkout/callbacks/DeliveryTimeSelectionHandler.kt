/*
 * Saves the delivery slot chosen in the day and hour adapters when a Unit signal arrives, and
 * tracks that choice. What follows depends on how the screen was opened: it either closes or hands
 * the activity back to the checkout view model.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.DeliveryTimesActivity
import io.reactivex.functions.Consumer as d_2

class DeliveryTimeSelectionHandler(
    private val activity: DeliveryTimesActivity,
) : d_2<Unit> {
    override fun accept(signal: Unit) {
        // Nothing happens unless every part of the selected slot is known
        val date = activity.daysAdapter.getSelectedDay()?.value ?: return
        val day = activity.daysAdapter.getSelectedDay()?.day ?: return
        val hour = activity.hoursAdapter.getSelectedTime()?.value ?: return
        val hourFormat = activity.hoursAdapter.getSelectedTime()?.time ?: return
        val id = activity.hoursAdapter.getSelectedTime()?.id ?: return
        val zoneId = activity.hoursAdapter.getSelectedTime()?.zoneId ?: return
        val selectedIndex = activity.hoursAdapter.selectedPosition ?: return

        activity.slotsRepository.trackDeliveryDatetimeSelected(
            deliveryTimeSlot = id,
            selectedSlotIndex = selectedIndex,
            date = date,
        )
        // The window id is saved as text, while the tracking call above gets the raw id.
        activity.slotsViewModel.saveSlot(
            date = date,
            day = day,
            hour = hour,
            hourFormat = hourFormat,
            deliveryWindowId = id.toString(),
            zoneId = zoneId,
        )

        // If the screen came from order confirmation it only finishes; otherwise handleActivity on
        // the checkout view model decides the next step.
        if (activity.isComingFromConfirmOrder) {
            activity.finish()
        } else {
            activity.checkoutViewModel.handleActivity(activity)
        }
    }
}
