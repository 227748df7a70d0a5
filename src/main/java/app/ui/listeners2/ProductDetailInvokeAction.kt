/*
 * No-argument callback that calls addToCart on the activity's productDetailViewModel, within the
 * companion scope.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.ProductDetailActivity

class ProductDetailInvokeAction(
    private val activity: ProductDetailActivity
) : () -> Unit {
    override fun invoke() {
        with(ProductDetailActivity) {
            activity.productDetailViewModel.addToCart()
        }
    }
}
