/*
 * Builds ReorderAvailable from the order's products and store, plus the Boolean from
 * StoreCartProductsFilter saying whether the cart holds that store's items.
 */
package app.cart.reorder

import com.velrevo.domain.models.Store
import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder
import com.velrevo.domain.models.orders.ReorderResult
import io.reactivex.functions.Function

class ReorderAvailableMapper(
    private val products: List<ProductsCartFromOrder>,
    private val store: Store
) : Function<Boolean, ReorderResult> {
    override fun apply(cartHasProducts: Boolean) =
        ReorderResult.ReorderAvailable(products, cartHasProducts, store)
}
