/*
 * Each invocation requests a product count and hands the result to RefreshCartLambda, which
 * refreshes the activity on true.
 */
package app.cart3

import app.events.ProductEvents
import com.velrevo.presentation.views.shoppingcart.ShoppingCartActivity

class ShoppingCartLambda(
    val activity: ShoppingCartActivity
): () -> Unit  {
    override fun invoke() {
        ProductEvents.requestCount(RefreshCartLambda(this))
    }
}
