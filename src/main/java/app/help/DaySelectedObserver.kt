/*
 * Handles a newly selected day: it shows that day's times in the hours list, scrolls the list to
 * the top, unselects every time in the days that getDaysButManySkip returns, and disables the
 * change button.
 */
package app.help

import com.velrevo.domain.models.helpcenter.deliveryTimes.Day
import com.velrevo.presentation.views.fragments.helpcenter.HelpCenterDeliveryTimesFragment
import androidx.lifecycle.Observer

class DaySelectedObserver(
    val fragment: HelpCenterDeliveryTimesFragment
) : Observer<Any> {

    override fun onChanged(it: Any) {
        val day = it as Day
        fragment.hoursHelpCenterAdapter.updateTimes(day.times)
        fragment.binding!!.apply {
            rcvHours.smoothScrollToPosition(0)
            fragment.daysHelpCenterAdapter.getDaysButManySkip(day)
                .forEach { item -> item.times.forEach { time -> time.isSelected = false } }
            // A time has to be picked again; TimeSelectedObserver turns the button back on.
            btnChangeTime.isEnabled = false
        }
    }

}
