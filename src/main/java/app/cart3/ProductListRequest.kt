/*
 * Null entries are ignored: [null, null] counts as empty and calls onCartUpdated, while one
 * non-null product leaves the screen untouched. A finishing activity is skipped.
 */
package app.cart3

import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.views.shoppingcart.ShoppingCartActivity

/** Cart products read on resume: an emptied cart shows the host again with its empty state. */
class ProductListRequest(private val activity: ShoppingCartActivity) : (List<ProductModel?>) -> Unit {
    override fun invoke(products: List<ProductModel?>) {
        if (products.filterNotNull().isEmpty() && !activity.isFinishing) activity.onCartUpdated()
    }
}
