/*
 * On a click, opens the detail of the product at the holder's bound position, sending "0" for a
 * missing department or shelf id.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import com.velrevo.domain.models.ProductDetail
import io.reactivex.functions.Consumer as d_2

class DetailOpenConsumer(private val holder: ProductDetailAdapter.ProductViewHolder) : d_2<Unit> {
    override fun accept(t: Unit) {
        val position = holder.bindingAdapterPosition
        // A holder with no bound position sends nothing.
        if (position == RecyclerView.NO_POSITION) return
        val product: ProductDetail = holder.adapter.items[position]
        holder.adapter.listener.onProductDetailOpened(
            product.id,
            holder.bindingAdapterPosition,
            product.departmentId ?: "0",
            shelfId = product.shelfId ?: "0"
        )
    }
}
