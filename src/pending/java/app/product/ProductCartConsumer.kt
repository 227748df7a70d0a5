/*
 * Rx consumer that reports a quantity change, flagged false, to the adapter's listener, reading
 * the holder's adapterPosition when the event arrives rather than at bind time.
 */
package app.product

import app.product.SponsoredProductAdapter.ProductViewHolder
import com.velrevo.presentation.models.ProductModel
import io.reactivex.functions.Consumer

class ProductCartConsumer(private val holder: ProductViewHolder, private val product: ProductModel) : Consumer<Unit> {
    override fun accept(t: Unit) {
        holder.adapter.listener?.onQuantityChanged(product.id, holder.adapter.screenEvent, holder.adapterPosition, false, product.departmentId ?: 0, product.shelfId ?: 0)
    }
}
