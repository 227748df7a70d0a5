/*
 * Receives a cart total and shows it, formatted as a price, in the binding's total-in-cart text
 * view.
 */
package cart.adapter

import androidx.appcompat.widget.AppCompatTextView
import app.binding.CartProductBinding

class TotalProductsLambda(val holder: CartProductBinding) : (Double) -> Unit {

    override fun invoke(total: Double) {
        PriceTextBinder.setPriceText(
            holder.totalInCartText as AppCompatTextView,
            "txvTotalProductInCart",
            total
        )
    }
}
