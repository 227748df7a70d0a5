/*
 * Forwards the product from loadProduct, which may be null, to the ProductLoaded event's callback
 * untouched.
 */
package app.cart4

import app.events.ProductEvents.ProductEvent
import com.velrevo.presentation.models.ProductModel

class ProductChangedCallback(
    private val event: ProductEvent.ProductLoaded
) : Function1<ProductModel?, Unit> {
    override fun invoke(product: ProductModel?) {
        event.callback(product)
    }
}
