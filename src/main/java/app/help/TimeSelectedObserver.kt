/*
 * Enables the change button once any time is selected; DaySelectedObserver disables it again when
 * the day changes.
 */
package app.help

import com.velrevo.domain.models.helpcenter.deliveryTimes.Time
import com.velrevo.presentation.views.fragments.helpcenter.HelpCenterDeliveryTimesFragment
import androidx.lifecycle.Observer

class TimeSelectedObserver(
    val fragment: HelpCenterDeliveryTimesFragment
) : Observer<Any> {

    override fun onChanged(it: Any) {
        it as Time
        fragment.binding!!.btnChangeTime.isEnabled = true

    }
}
