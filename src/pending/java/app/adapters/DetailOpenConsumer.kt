package app.adapters

import com.velrevo.domain.models.ProductDetail
import io.reactivex.functions.Consumer as d_2

class DetailOpenConsumer(private val holder: ProductDetailAdapter.ProductViewHolder) : d_2<Unit> {
    override fun accept(t: Unit) {
        // The position is read when the event fires, so it follows moves after binding.
        // NO_POSITION (-1) would make this lookup throw.
        val product: ProductDetail = holder.adapter.items[holder.bindingAdapterPosition]
        holder.adapter.listener.onProductDetailOpened(
            product.id,
            holder.bindingAdapterPosition,
            product.departmentId ?: "0",
            shelfId = product.shelfId ?: "0"
        )
    }
}
