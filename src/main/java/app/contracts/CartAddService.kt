package app.contracts

import io.reactivex.Completable as a_2

/**
 * Contract for adding a product to the cart.
 */
interface CartAddService {
    /** Agrega un producto al carrito en el store indicado. */
    fun addProductToCart(
        productId: Long, storeId: Int, authToken: String, orderDetails: String,
    ): a_2
}
