/*
 * Reacts to the suggested-products result. On Success, the cart view model loads cart products
 * through a CartProductsUpdater built from the fetched products, while Idle and Loading hide the
 * suggested list container.
 */
package app.ui.listeners2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.state.ProductsResult
import views.ViewVisibility
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductDetailActivity

class SuggestedListVisibilityObserver(
    private val activity: ProductDetailActivity
) : Observer<ProductsResult> {

    override fun onChanged(result: ProductsResult?) {
        // Any other result, including null, leaves visibility unchanged; nothing in this observer
        // shows the container again.
        when (result) {
            is ProductsResult.Success -> {
                activity.cartViewModelLazy.value.loadCartProducts(
                    CartProductsUpdater(activity, result.products)
                )
            }
            is ProductsResult.Idle, is ProductsResult.Loading -> {
                ViewVisibility.hide(activity.findViewById<ConstraintLayout>(R.id.cnlContainerSuggestedList)!!)
            }
            else -> {}
        }
    }
}
