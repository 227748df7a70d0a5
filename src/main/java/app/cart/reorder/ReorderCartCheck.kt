/*
 * Given the order's products, reads the cart quantities for ProductType.DEFAULT and reports
 * ReorderAvailable along with whether the cart has the store's items.
 */
package app.cart.reorder

import com.velrevo.domain.models.Store
import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder
import com.velrevo.domain.models.orders.ReorderResult
import com.velrevo.domain.models.product.ProductType
import io.reactivex.Single
import io.reactivex.functions.Function

class ReorderCartCheck(
    private val useCases: ReorderUseCases,
    private val store: Store
) : Function<List<ProductsCartFromOrder>, Single<ReorderResult>> {
    override fun apply(products: List<ProductsCartFromOrder>): Single<ReorderResult> =
        if (products.isNotEmpty()) {
            useCases.cartQuantityByModalityUC
                .getQuantity(ProductType.DEFAULT)
                .map(StoreCartProductsFilter(store))
                .map(ReorderAvailableMapper(products, store))
        } else {
            // An empty list, for example when every product was a tax bag, gives
            // ProductsUnavailable without reading the cart.
            Single.just(ReorderResult.ProductsUnavailable)
        }
}
