/*
 * On a click, opens the detail of the product at the holder's bound position, skipping a holder
 * that has no position.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import com.velrevo.domain.models.ProductDetail
import io.reactivex.functions.Consumer as d_2

class DetailSelectConsumer(private val holder: ProductListAdapter.ProductViewHolder) : d_2<Unit> {
    override fun accept(t: Unit) {
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val product: ProductDetail = holder.adapter.items[holder.bindingAdapterPosition]
        // A missing department or shelf id is sent as "0".
        holder.adapter.listener.onProductDetailOpened(
            product.id,
            holder.bindingAdapterPosition,
            product.departmentId ?: "0",
            shelfId = product.shelfId ?: "0"
        )
    }
}
