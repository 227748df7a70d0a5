/*
 * Observes a value and turns it into a show or hide event on the cart banner component's event
 * holder, posting ShowEvent for true and HideEvent otherwise.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.components.CartBannerFreeDeliveryComponent

class CartBannerFreeDeliveryObserver2<T>(private val component: CartBannerFreeDeliveryComponent) :
    Observer<T> {
    override fun onChanged(t: T) {
        // A null value counts as false; a non-null value that is not a Boolean makes the cast
        // throw ClassCastException.
        val isShown = t as Boolean? ?: false
        if (isShown) {
            component.cartBannerEvents.value = CartBannerFreeDeliveryComponent.CartBannerEvent.ShowEvent
        } else {
            component.cartBannerEvents.value = CartBannerFreeDeliveryComponent.CartBannerEvent.HideEvent
        }
    }
}
