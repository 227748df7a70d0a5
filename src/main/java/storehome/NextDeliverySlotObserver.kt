/*
 * Observer that opens NextAvailableDeliveryActivity when an Event arrives whose content is still
 * unhandled, and passes the slot info as an extra.
 */
package storehome

import android.content.Intent
import app.util.Event
import com.velrevo.presentation.models.InfoNextAvailableDeliverySlot
import com.velrevo.presentation.views.activities.NextAvailableDeliveryActivity
import androidx.lifecycle.Observer

class NextDeliverySlotObserver<T>(private val owner: FeaturedFragment) : Observer<T> {
  override fun onChanged(event: T) {
    (event as Event<InfoNextAvailableDeliverySlot>?)?.getContentIfNotHandled()?.let { info ->
      owner.startActivity(Intent(owner.context, NextAvailableDeliveryActivity::class.java).apply {
        // A null event or null content starts nothing, and the receiving activity must read the
        // info under this exact key.
        putExtra("nextAvailableDelivery", info)
      })
    }
  }
}
