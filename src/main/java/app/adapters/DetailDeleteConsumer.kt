/*
 * On a click, ignores a holder that is no longer bound to a position; otherwise it passes the id
 * of the row's item to onBannerRemoved.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer as d_2

class DetailDeleteConsumer(private val holder: ProductListAdapter.ProductViewHolder) : d_2<Unit> {
    override fun accept(t: Unit) {
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        holder.adapter.listener.onBannerRemoved(holder.adapter.items[holder.bindingAdapterPosition].id)
    }
}
