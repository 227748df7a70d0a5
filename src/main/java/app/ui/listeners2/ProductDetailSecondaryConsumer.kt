/*
 * On each Unit signal, lowers the quantity through productDetailViewModel.decreaseQuantity; the
 * event value itself carries nothing and is ignored.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.ProductDetailActivity
import io.reactivex.functions.Consumer

class ProductDetailSecondaryConsumer(
    private val activity: ProductDetailActivity
) : Consumer<Unit> {
    override fun accept(event: Unit) {
        with(ProductDetailActivity) {
            activity.productDetailViewModel.decreaseQuantity()
        }
    }
}
