/*
 * Handles a remove tap: it lowers the cart quantity on the row's product and its model, records
 * the banner id, and then sends the model to ProductEvents.removeProduct.
 */
package app.department

import app.events.ProductEvents

class RemoveFromCartConsumer(
    private val adapter: ProductListAdapter,
    private val holder: ProductListAdapter.ProductViewHolder,
    private val position: Int
) : io.reactivex.functions.Consumer<Unit> {

    override fun accept(unit: Unit) {
        val productModel = adapter.toProductModel(position)
        val product = adapter.products[position]

        // This guard keeps both quantities from going below zero. Example: 1 becomes 0, and 0
        // stays 0.
        if (product.cartQuantity > 0) {
            productModel.cartQuantity -= 1
            product.cartQuantity -= 1
        }

        adapter.applyBannerId(position)

        ProductEvents.removeProduct(
            productModel,
            ProductCartUpdateAction(adapter, productModel, product, holder)
        )
    }
}
