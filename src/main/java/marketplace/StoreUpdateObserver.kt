/*
 * Routes store update events into onStoreSelected, the same handler the change and selection
 * observers use, once getContentIfNotHandled gives a non-null store.
 */
package marketplace

import androidx.lifecycle.Observer
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import app.util.Event

internal class StoreUpdateObserver constructor(private val activity: MarketplaceActivity) : Observer<Event<Store>> {
    override fun onChanged(t: Event<Store>?) {
        t?.getContentIfNotHandled()?.let { activity.onStoreSelected(it) }
    }
}
