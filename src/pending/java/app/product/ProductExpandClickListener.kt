/*
 * On each click, asks the adapter to show its options dialog for this product, the row view, and
 * the position the listener was built with.
 */
package app.product

import com.velrevo.presentation.models.ProductModel

internal class ProductExpandClickListener(
    private val holder: ProductViewHolder,
    private val product: ProductModel,
    private val position: Int
) : io.reactivex.functions.Consumer<Unit> {
    override fun accept(t: Unit) {

        holder.adapter.showOptionsDialog(
            product = product,
            view = holder.itemView,
            position = position
        )
    }
}
