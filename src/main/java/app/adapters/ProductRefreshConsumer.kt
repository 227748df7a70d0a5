/*
 * Each emitted click calls the product list listener's onDismiss; the event value is ignored.
 */
package app.adapters

import io.reactivex.functions.Consumer as d_2

class ProductRefreshConsumer(private val holder: ProductListAdapter.ProductViewHolder) : d_2<Unit> {
    override fun accept(t: Unit) {
        holder.adapter.listener.onDismiss()
    }
}
