/*
 * Reloads the product detail through the view model, using the activity's current product id.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.ProductDetailActivity

class ProductDetailReloadAction(private val activity: ProductDetailActivity) : () -> Unit {

    override fun invoke() {
        activity.productDetailViewModel.loadProductDetail(activity.productId())
    }

}
