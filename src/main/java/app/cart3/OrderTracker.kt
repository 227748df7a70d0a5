/*
 * Forwards the product id to the fragment's cartAdapter, which is read on each call, so a replaced
 * adapter is used.
 */
package app.cart3

/** The decrease button of a cart row: one unit of the product with that id leaves the cart. */
internal class OrderTracker(private val fragment: CartFragment) : (Long) -> Unit {
    override fun invoke(productId: Long) {
        fragment.cartAdapter.decreaseCartQuantity(productId)
    }
}
