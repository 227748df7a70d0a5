/*
 * Adds a signed count to a product's cartQuantity; the four other functions just call
 * changeQuantity with the same arguments.
 */
package app.adapters

import com.velrevo.presentation.models.ProductModel

/**
 * Changes the cart quantity a product model carries by a signed count before it is sent to the
 * cart; the adapters and listeners call it under the names below.
 */
object CartCountTracker {

    fun changeQuantity(product: ProductModel, count: Int) {
        // A negative count lowers the quantity, so 3 with a count of -1 gives 2; no lower bound is
        // applied.
        product.cartQuantity += count
    }

    fun increaseQuantity(product: ProductModel, count: Int) = changeQuantity(product, count)

    fun update(product: ProductModel, count: Int) = changeQuantity(product, count)

    fun track(product: ProductModel, count: Int) = changeQuantity(product, count)

    fun trackCartCount(product: ProductModel, count: Int) = changeQuantity(product, count)
}
