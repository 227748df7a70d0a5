/*
 * Asks the listener to remove one unit of the product in the holder's bound row.
 */
package app.departments

import io.reactivex.functions.Consumer

class DecrementQuantityHandler<T>(private val holder: HomeAlwaysProductsAdapter.ProductViewHolder) :
    Consumer<T> {
    override fun accept(t: T) {
        val position = holder.bindingAdapterPosition
        if (position < 0) return
        val product = holder.adapter.products[position]
        // Sends a copy with cartQuantity lowered by one, so 3 becomes 2; a null slot sends
        // nothing.
        product?.copy(cartQuantity = product.cartQuantity - 1)?.let {
            holder.adapter.listener.onRemoveProduct(it)
        }
    }
}
