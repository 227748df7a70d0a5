/*
 * Handles a tap on a search result row. It always tracks a product removal first, then works by
 * mode. In delivery mode it lowers the tracked cart count, and puts it back if the adapter refuses
 * removal; at zero it removes the row from the list. Otherwise it lowers the local quantity and
 * sends the change through ProductEvents.
 */
package app.adapters

import app.events.ProductEvents
import app.mappers.ProductSearchMapper
import io.reactivex.functions.Consumer

class ProductSearchAddConsumer<T>(val holder: ProductSearchAdapter.ProductViewHolder) : Consumer<T> {

    override fun accept(t: T) {
        val product = holder.adapter.products[holder.bindingAdapterPosition]
        val model = ProductSearchMapper().mapToEntity(product)
        // Runs before any branch, so the tracking event is sent even when no quantity changes.
        holder.adapter.storeNavigationEvents.trackProductRemoved(model = model,section = -1)
        if (holder.adapter.isDelivery) {
            val pm = ProductSearchMapper().mapToEntity(product)
            if (pm.cartQuantity > 0) {
                CartCountTracker.changeQuantity(pm, -1)
                holder.adapter.eventTracker?.onProductClick(pm, pm.cartQuantity)
                // The count has already dropped by one. If removal is not allowed, it is raised by
                // one again and reported a second time.
                if (holder.adapter.canRemoveProducts()) {
                    holder.adapter.products[holder.bindingAdapterPosition].quantityInCart = pm.cartQuantity
                    holder.bindCartCount(pm.cartQuantity)
                    holder.bindSavings(holder.itemView, pm)
                } else {
                    CartCountTracker.changeQuantity(pm, 1)
                    holder.adapter.eventTracker?.onProductClick(pm, pm.cartQuantity)
                }
            } else {
                // At zero the row is removed from the list and the adapter is notified.
                val position = holder.bindingAdapterPosition
                holder.adapter.products.removeAt(position)
                holder.adapter.notifyItemRemoved(position)
            }
        } else {
            // Outside delivery mode, the local quantity drops only when it is above zero.
            val quantity = product.quantityInCart
            val newQuantity = quantity - 1
            if (quantity > 0) {
                product.quantityInCart = newQuantity
            }
            // The product is mapped again after the local change, so the model carries the new
            // quantity.
            val updatedModel = ProductSearchMapper().mapToEntity(holder.adapter.products[holder.bindingAdapterPosition])
            // newQuantity is passed whether or not the decrement happened. For example, a quantity
            // of 0 stays 0 locally, but -1 goes to ProductCountBinder.
            ProductEvents.instance.removeProduct(updatedModel, ProductCountBinder(holder, newQuantity, updatedModel))
        }
    }
}
