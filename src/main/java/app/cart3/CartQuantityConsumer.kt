package app.cart3

import com.velrevo.presentation.models.ProductModel
import kotlin.jvm.internal.Ref
import io.reactivex.functions.Consumer as d_2

/**
 * Marks the removal as undone and puts the product back into the cart list.
 */
internal class CartQuantityConsumer(
    private val fragment: CartFragment,
    private val product: ProductModel?,
    private val undone: Ref.BooleanRef,
    private val position: Int,
) : d_2<Int> {
    override fun accept(it: Int) {
        // A null product does nothing, and undone is then left unset.
        product?.let { prod ->
            undone.element = true
            // The displayed quantity is reset to the stored cart quantity before the row is
            // reinserted.
            prod.quantityInView = prod.cartQuantity
            fragment.cartAdapter.restoreProduct(prod, position)
        }
    }
}
