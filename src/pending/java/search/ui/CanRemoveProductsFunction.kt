/*
 * Decides whether products may be removed by comparing the cart total with a minimum passed in the
 * activity's intent extras. When the total is too low, it shows the minimum-order dialog and
 * returns false.
 */
package search.ui

import app.dialogs2.MinimumOrderDialog
import app.pricing.PriceCalculator
import com.velrevo.ui.SearchActivity

class CanRemoveProductsFunction(private val receiver: SearchActivity) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // The total sums each cart item's price as computed by PriceCalculator from its
        // special-price fields and cart quantity.
        val totalPrice = receiver.cartProducts.fold(0.0) { total, item ->
            total + PriceCalculator.calculateItemPrice(
                item.isHasSpecialPrice,
                item.price,
                item.specialPrice,
                item.quantitySpecialPriceStock,
                item.cartQuantity
            )
        }
        // A missing extra makes the threshold 0.0. Example: a total of 80 against a minimum of 100
        // gives false and shows the dialog.
        val canRemove =
            totalPrice >= (receiver.intent.extras?.getDouble("minimum_order_value_in_search") ?: 0.0)
        if (!canRemove) {
            MinimumOrderDialog(
                receiver, receiver.intent.extras?.getDouble("minimum_order_value") ?: 0.0
            ).show()
        }
        return canRemove
    }
}
