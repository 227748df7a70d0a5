/*
 * Observer that shows an info dialog with the title and description of a not-available-delivery
 * Event. A null event or null unhandled content shows nothing.
 */
package storehome

import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.domain.models.obmeRo.InfoNotAvailableDelivery

class NotAvailableDeliveryObserver2<T>(private val owner: FeaturedFragment) : Observer<T> {
  override fun onChanged(event: T) {
    (event as Event<InfoNotAvailableDelivery>?)?.getContentIfNotHandled()?.let { info ->
      owner.showInfoDialog(info.title, info.description)
    }
  }
}
