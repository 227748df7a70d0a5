/*
 * Handles a delivery day being picked. The hours list is refilled with that day's times and its
 * selection is cleared. For a selected day a time is then chosen: from order confirmation, the
 * time matching the saved delivery window, which is also scrolled to; otherwise a time flagged as
 * selected, or else the first one. The continue button and the slots are refreshed in every case.
 */
package app.checkout.callbacks

import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.deliverytime.Day
import com.velrevo.presentation.views.activities.checkout.DeliveryTimesActivity
import kotlin.Unit

class DeliveryDaySelectedHandler(
    private val activity: DeliveryTimesActivity
) : (Day, Boolean) -> Unit {
    override fun invoke(day: Day, selected: Boolean) {
        with(activity) {
            with(hoursAdapter) {
                times = day.times
                // The selection is cleared before the refresh so a position from the previous day
                // cannot point into the new list.
                selectedPosition = null
                notifyDataSetChanged()
            }
            if (selected) {
                if (isComingFromConfirmOrder) {
                    val deliveryWindowId = slotsViewModel.getSelectedDeliveryTime().time.deliveryWindowId
                    hoursAdapter.times.forEachIndexed { position, time ->
                        if (time.id == deliveryWindowId) {
                            hoursAdapter.selectTime(position)
                            (findCachedViewById(R.id.rcvHours) as RecyclerView).scrollToPosition(position)
                        }
                    }
                } else {
                    hoursAdapter.times.forEachIndexed { position, time ->
                        if (time.selected) {
                            hoursAdapter.selectTime(position)
                        }
                    }
                    // Falls back to the first time slot when none was preselected
                    if (hoursAdapter.selectedPosition == null) {
                        // This is reached only when no time had its selected flag set.
                        hoursAdapter.selectTime(0)
                    }
                }
            }
            updateContinueButton()
            requestSlots()
        }
    }
}
