/*
 * Shows an info dialog with the title and description of a not-available-delivery event. Null or
 * handled content is skipped, and other types fail the cast.
 */
package storehome

import androidx.lifecycle.Observer
import com.velrevo.domain.models.obmeRo.InfoNotAvailableDelivery
import app.util.Event

class NotAvailableDeliveryObserver(
    private val fragment: FeaturedFragment
) : Observer<Event<*>> {

    override fun onChanged(event: Event<*>?) {
        event?.contentIfNotHandled?.let {
            it as InfoNotAvailableDelivery
            fragment.showInfoDialog(it.title, it.description)
        }
    }
}
