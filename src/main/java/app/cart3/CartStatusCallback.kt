/*
 * Ignores hasProducts. It calls onCartUpdated unless the activity is finishing, so an answer that
 * arrives during close is dropped.
 */
package app.cart3

import com.velrevo.presentation.views.shoppingcart.ShoppingCartActivity

/** Answer of the cart status asked when the screen opens: the cart host is shown either way. */
class CartStatusCallback(private val activity: ShoppingCartActivity) : (Boolean) -> Unit {
    override fun invoke(hasProducts: Boolean) {
        if (!activity.isFinishing) activity.onCartUpdated()
    }
}
