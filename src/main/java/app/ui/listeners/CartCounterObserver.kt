/*
 * Shows the cart counter on the shopping cart icon when the observed value is a positive Int, and
 * hides it otherwise.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.components.ShoppingCartIconComponent
import views.hide as makeGone
import views.show as makeVisible

internal class CartCounterObserver<T>(
    private val component: ShoppingCartIconComponent
) : Observer<T> {

    /**
     * A null, 0 or negative value hides the counter, while 3 shows "3". A value that is not an Int
     * makes the cast throw.
     */
    override fun onChanged(t: T) {
        (t as Int?)?.takeIf { it > 0 }?.let { cartCount ->
            component.binding.imvCartCounter.apply {
                text = cartCount.toString()
                makeVisible()
            }
        } ?: component.binding.imvCartCounter.makeGone()
    }
}
