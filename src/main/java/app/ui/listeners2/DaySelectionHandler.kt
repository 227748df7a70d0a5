/*
 * On a day tap, reloads the hour list by fetching that day's times by id into hourAdapter and
 * redrawing it; the selected flag is ignored.
 */
package app.ui.listeners2

import com.velrevo.domain.models.deliverytime.Day
import com.velrevo.presentation.views.activities.NextAvailableDeliveryActivity

class DaySelectionHandler(
    private val activity: NextAvailableDeliveryActivity
) : (Day, Boolean) -> Unit {
    override fun invoke(day: Day, selected: Boolean) {
        activity.hourAdapter.apply {
            val times = activity.getTimesForDay(day.id)
            this.times = times
            notifyDataSetChanged()
        }
    }
}
