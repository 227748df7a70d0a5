/*
 * False values are dropped. runOnUiThread runs onCartUpdated at once when the caller is already on
 * the main thread and posts it otherwise.
 */
package app.cart3

import com.velrevo.presentation.views.shoppingcart.ShoppingCartActivity
import io.reactivex.functions.Consumer

/** Shows the cart again, on the main thread, when a mapped application event asks for it. */
class CartSubscriber(private val activity: ShoppingCartActivity) : Consumer<Boolean> {
    override fun accept(refresh: Boolean) {
        if (refresh) activity.runOnUiThread { activity.onCartUpdated() }
    }
}
