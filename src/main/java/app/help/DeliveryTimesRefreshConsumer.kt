/*
 * Rx consumer that ignores its Unit value and, on every emission, asks the fragment to run
 * confirmDeliveryChange.
 */
package app.help

import com.velrevo.presentation.views.fragments.helpcenter.HelpCenterDeliveryTimesFragment
import io.reactivex.functions.Consumer as d_2

/** The change button: sends the chosen day and time. */
class DeliveryTimesRefreshConsumer(
    private val fragment: HelpCenterDeliveryTimesFragment
) : d_2<Unit> {

    override fun accept(t: Unit) {
        fragment.confirmDeliveryChange()
    }
}
