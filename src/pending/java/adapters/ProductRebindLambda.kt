package adapters

import android.view.View
import com.velrevo.presentation.models.ProductModel

/**
 * Lambda that adds the product to the cart from the given view
 */
class ProductRebindLambda(
    val adapter: ProductAdapter,
    private val view: View,
    private val product: ProductModel,
    private val addedProductIndex: Int
) :
    () -> Unit {
    /**
     * Runs the same addToCart call as ProductBindLambda, using the index captured when it was
     * built.
     */
    override fun invoke() {
        adapter.addToCart(view, product, addedProductIndex)
    }
}
