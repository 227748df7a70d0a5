/*
 * Sends product-detail events to the activity's product events tracker. Add and remove events are
 * tracked with their product and quantity, and additions also carry origin data. Viewed events
 * carry store, deep-link and story context taken from the activity and its intent extras.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import app.state.ProductEvent
import com.velrevo.presentation.views.activities.ProductDetailActivity

class ProductDetailEventObserver(
    private val activity: ProductDetailActivity
) : Observer<ProductEvent> {

    override fun onChanged(event: ProductEvent) {
        when (event) {
            is ProductEvent.AddRemoveProduct -> {
                val product = event.product
                val quantity = event.quantity
                // Only the exact string product_added is tracked as an addition; every other value
                // is tracked as a removal.
                if (event.event == "product_added") {
                    // Bundle.getInt returns 0 for an absent key, so position is null only when the
                    // intent has no extras at all.
                    activity.productEventsTracker.trackProductOrigin(
                        product = product,
                        quantity = quantity,
                        position = activity.intent.extras?.getInt("position"),
                        bannerId = activity.bannerId().toInt(),
                        storyId = activity.storyId()
                    )
                } else {
                    activity.productEventsTracker.trackProductRemoved(
                        product = product,
                        quantity = quantity
                    )
                }
            }
            is ProductEvent.ViewedProduct -> {
                val product = event.product
                // Unlike the add branch, missing extras fall back to position 0 and isDeepLink
                // false.
                activity.productEventsTracker.trackProductViewed(
                    product = product,
                    position = activity.intent.extras?.getInt("position") ?: 0,
                    storeId = activity.storeId().toInt(),
                    isDeepLink = activity.intent?.extras?.getBoolean("isDeepLink") ?: false,
                    deepLink = activity.deepLink(),
                    storyChannelId = activity.storyId()
                )
            }
        }
    }
}
