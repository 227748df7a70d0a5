package app.cart3

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.events.ProductEvents
import com.velrevo.presentation.models.ProductModel
import kotlinx.coroutines.launch

/**
 * Observes the products count and either sends a product update or clears and refreshes the cart.
 */
internal class CartCountObserver(
    val listener: CartFragment.ProductChangeListener,
    private val product: ProductModel,
) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        // A value of 0 means no products are left. A null value goes to the update branch.
        if (value == 0) {
            // No products left: clear the cart in the background and refresh it
            listener.fragment.lifecycleScope.launch(block = CheckoutAwaitLambda(this))
            listener.cartRepository.loadProducts()
        } else {
            // The copy is changed instead of the observed product, so the shared model keeps its
            // quantityInView.
            val updated = product.copy()
            // A count from 1 to 10 gives 1. Any other value gives 2, including null, negatives and
            // values above 10.
            updated.quantityInView = if (value in 1..10) 1 else 2
            ProductEvents.instance
                .publish(ProductEvents.ProductEvent.ProductUpdate(updated, ReloadOnSuccessCallback(this)))
        }
    }
}
