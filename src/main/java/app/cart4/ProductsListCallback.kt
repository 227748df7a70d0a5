/*
 * Forwards the cart product list, whose entries may be null, to the ProductListRequested callback.
 */
package app.cart4

import app.events.ProductEvents.ProductEvent
import com.velrevo.presentation.models.ProductModel

class ProductsListCallback(
    private val event: ProductEvent.ProductListRequested
) : Function1<List<ProductModel?>, Unit> {
    override fun invoke(products: List<ProductModel?>) {
        event.callback(products)
    }
}
