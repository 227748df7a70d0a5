package app.adapters

import com.velrevo.presentation.models.ProductModel

/** Keeps a product's count in the cart. */
object CartCountTracker {
    /** Adds [amount] units to the product's count in the cart. */
    fun increaseQuantity(product: ProductModel, amount: Int) {
        product.cartQuantity += amount
    }
}
