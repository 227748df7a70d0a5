/*
 * Writes a price, formatted by PriceFormatter, into the given text view.
 */
package cart.adapter

import androidx.appcompat.widget.AppCompatTextView
import app.json.PriceFormatter

object PriceTextBinder {
    @JvmStatic
    fun setPriceText(view: AppCompatTextView, viewName: String, price: Double) {
        view.text = PriceFormatter.format(price)
    }
}
