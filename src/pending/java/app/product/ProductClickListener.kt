/*
 * On each click, reports a quantity change to the adapter's listener, if one is set, with the
 * holder's current position, false, and department and shelf ids that default to 0.
 */
package app.product

import com.velrevo.presentation.models.ProductModel

internal class ProductClickListener(
    private val holder: ProductViewHolder,
    private val product: ProductModel
) : io.reactivex.functions.Consumer<Unit> {
    override fun accept(t: Unit) {
        holder.adapter.listener?.onQuantityChanged(
            product.id,
            holder.adapter.screenEvent,
            holder.adapterPosition,
            false,
            product.departmentId ?: 0,
            product.shelfId ?: 0
        )
    }
}
