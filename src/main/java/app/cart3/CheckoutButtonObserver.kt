/*
 * Toggles the cart's next button from free-delivery banner events: a show event enables it, a hide
 * event disables it, and null or any other event leaves it as it is.
 */
package app.cart3

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.components.CartBannerFreeDeliveryComponent.CartBannerEvent

/**
 * Enables or disables checkout button based on cart banner events.
 */
internal class CheckoutButtonObserver(
    private val fragment: CartFragment,
) : Observer<CartBannerEvent?> {
    override fun onChanged(it: CartBannerEvent?) {
        when (it) {
            CartBannerEvent.ShowEvent ->
                (fragment.getCachedView(R.id.btnCartNext) as AppCompatButton).apply { isEnabled = true }

            CartBannerEvent.HideEvent ->
                (fragment.getCachedView(R.id.btnCartNext) as AppCompatButton).apply { isEnabled = false }

            else -> Unit
        }
    }
}
