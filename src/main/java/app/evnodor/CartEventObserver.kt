/*
 * Forwards product events from the detail screen to the cart service's tracking calls, tagging
 * additions and views with the story id from the fragment arguments.
 */
package app.evnodor

import androidx.lifecycle.Observer
import app.state.ProductEvent

class CartEventObserver<T>(private val fragment: ProductDetailFragment) : Observer<T> {
    override fun onChanged(event: T) {
        when (event) {
            is ProductEvent.AddRemoveProduct -> event.run {
                // Falls back to 0 when the argument is absent or the fragment has no arguments.
                val storyId = fragment.arguments?.getLong("storyId", 0L) ?: 0L
                // Only the exact name "product_added" counts as an addition; every other event
                // name is tracked as a removal.
                if (this.event == "product_added") fragment.cartService.trackProductOrigin(product, quantity, null, 0, storyId)
                else fragment.cartService.trackProductRemoved(product, quantity)
            }
            is ProductEvent.ViewedProduct -> {
                fragment.cartService.trackProductViewed(
                        product = event.product,
                        updatedProductQuantity = 0,
                        updatedCartTotalItems = 0,
                        forceProfile = false,
                        storyId = fragment.arguments?.getLong("storyId", 0L) ?: 0L,
                        discountType = "N/A"
                )
            }
            else -> { }
        }
    }
}
