/*
 * Calls the order-products service with the auth token, order id, page number and availability
 * check. All of these are read when call runs, so Single.defer repeats them for each subscription.
 */
package app.cart.reorder

import java.util.concurrent.Callable

class FetchProductsFromOrderCallable<V>(
    private val addProductsFromOrderDependencies: AddProductsFromOrderDependencies,
    private val orderId: Long,
    private val pageNumber: Int
) : Callable<V> {
    override fun call(): V {
        @Suppress("UNCHECKED_CAST")
        return addProductsFromOrderDependencies.run {
            productsFromOrderRepository.getProductsFromOrder(
                token = tokenRepository.getAuthToken(),
                orderId = orderId,
                pageNumberForOrderProducts = pageNumber,
                zoneId = zoneIdRepository.check(false)
            )
        } as V
    }
}
