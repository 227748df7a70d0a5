/*
 * Callback taking a confirmation flag: on true it tracks the old product as removed with a count
 * of 1 and rebinds the view to that product; false does nothing.
 */
package adapters

import android.view.View
import com.velrevo.presentation.models.ProductModel

/**
 * Lambda for cart add confirm listener
 */
class CartAddConfirmLambda(
    val adapter: ProductAdapter,
    private val oldProduct: ProductModel,
    private val view: View
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            adapter.storeNavigationEvents.trackProductRemoved(oldProduct, 1)
            adapter.bindQuantity(view, oldProduct)
        }
    }
}
