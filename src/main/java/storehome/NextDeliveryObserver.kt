/*
 * Opens the next-available-delivery screen when an event arrives, passing the event's content
 * under the "nextAvailableDelivery" extra.
 */
package storehome

import android.content.Intent
import androidx.lifecycle.Observer
import com.velrevo.presentation.models.InfoNextAvailableDeliverySlot
import com.velrevo.presentation.views.activities.NextAvailableDeliveryActivity
import app.util.Event

class NextDeliveryObserver(
    private val fragment: FeaturedFragment
) : Observer<Event<*>?> {

    override fun onChanged(event: Event<*>?) {
        // A null event, or null content from getContentIfNotHandled, skips the whole block, so no
        // screen is opened.
        event?.getContentIfNotHandled()?.let {
            // The cast throws ClassCastException if the content is some other type.
            it as InfoNextAvailableDeliverySlot
            Intent(fragment.context, NextAvailableDeliveryActivity::class.java).run {
                putExtra("nextAvailableDelivery", it)
                fragment.startActivity(this)
            }
        }
    }
}
