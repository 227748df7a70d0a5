/*
 * On each emission, asks the cart view model to load the product for productId(), passing a
 * ProductCartResultHandler bound to the same activity.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.ProductDetailActivity

internal class ProductDetailObserver(
    private val activity: ProductDetailActivity
) : Observer<Unit> {

    override fun onChanged(t: Unit) {
        with(activity) {
            cartViewModelLazy.value.loadProduct(
                productId(),
                ProductCartResultHandler(activity)
            )
        }
    }
}
