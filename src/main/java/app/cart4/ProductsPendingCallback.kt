/*
 * Forwards the loaded cart product list, whose entries may be null, to the SearchReset event's
 * callback.
 */
package app.cart4

import app.events.ProductEvents.ProductEvent
import com.velrevo.presentation.models.ProductModel

class ProductsPendingCallback(
    private val event: ProductEvent.SearchReset
) : Function1<List<ProductModel?>, Unit> {
    override fun invoke(products: List<ProductModel?>) {
        event.callback(products)
    }
}
