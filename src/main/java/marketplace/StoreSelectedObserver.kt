/*
 * Passes a selected store to the activity's onStoreSelected; nothing happens when the event is
 * null or getContentIfNotHandled returns null.
 */
package marketplace

import androidx.lifecycle.Observer
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import app.util.Event

internal class StoreSelectedObserver constructor(private val activity: MarketplaceActivity) : Observer<Event<Store>> {
    override fun onChanged(t: Event<Store>?) {
        t?.getContentIfNotHandled()?.let { activity.onStoreSelected(it) }
    }
}
