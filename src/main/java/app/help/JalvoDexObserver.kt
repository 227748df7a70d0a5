/*
 * Replaces the fragment's campaign prize ids with the ids of the received JalvoDex items, then
 * starts loading delivery times after the list is refilled.
 */
package app.help

import com.velrevo.domain.models.jalvoDex.JalvoDex
import com.velrevo.presentation.views.fragments.helpcenter.HelpCenterDeliveryTimesFragment
import androidx.lifecycle.Observer

class JalvoDexObserver(
    val fragment: HelpCenterDeliveryTimesFragment
) : Observer<Any> {

    override fun onChanged(it: Any) {
        it as List<JalvoDex>
        with(fragment.campaignPrizeIds) {
            clear()
            addAll(it.map { data -> data.id })
            fragment.loadDeliveryTimes()
        }
    }
}
