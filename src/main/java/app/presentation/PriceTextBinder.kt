/*
 * Writes prices into a required total view and two optional lines, one for the special price and
 * one for the regular price. setPriceBreakdown splits a quantity between a capped special price
 * and the regular price. setTotalPrice hides both optional lines and shows only the product. A
 * line that was not supplied is skipped, so the total view is always set.
 */
package app.presentation

import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R
import app.json.PriceFormatter
import views.ViewVisibility

class PriceTextBinder(
    val totalPriceView: AppCompatTextView,
    val specialPriceView: AppCompatTextView? = null,
    val regularPriceView: AppCompatTextView? = null
) {

    /**
     * Hides the special and regular lines before writing the total, so lines left over from an
     * earlier breakdown do not stay on screen.
     */
    fun setTotalPrice(qty: Int, price: Double) {
        hideSpecialAndRegular()
        totalPriceView.text = PriceFormatter.formatPrice(qty * price)
    }

    fun setPriceBreakdown(
        qty: Int,
        specialPrice: Double,
        regularPrice: Double,
        quantityWithSpecialPrice: Int,
    ) {
        // Only units above the special-price cap are charged at the regular price. With qty 5, cap
        // 2, special 3.0 and regular 4.0, the lines read 2 × 3.0 and 3 × 4.0, and the total is 6.0
        // + 12.0 = 18.0.
        if (qty > quantityWithSpecialPrice) {
            val quantityWithoutSpecialPrice = qty - quantityWithSpecialPrice
            val totalSpecial = quantityWithSpecialPrice * specialPrice
            val totalRegular = quantityWithoutSpecialPrice * regularPrice

            specialPriceView?.let {
                setPriceLine(
                    it,
                    R.string.general_special_price_unit,
                    quantityWithSpecialPrice,
                    specialPrice
                )
            }
            regularPriceView?.let {
                setPriceLine(
                    it,
                    R.string.general_regular_price_unit,
                    quantityWithoutSpecialPrice,
                    regularPrice
                )
            }

            totalPriceView.text = PriceFormatter.formatPrice(totalSpecial + totalRegular)
        } else {
            // When the whole quantity fits under the cap, it is all charged at the special price.
            // The optional lines are hidden first, then only the special line comes back, with a
            // plural text keyed on the cap. The regular line stays hidden.
            setTotalPrice(qty, specialPrice)
            specialPriceView?.run {
                text = resources.getQuantityString(
                    R.plurals.description_discount,
                    quantityWithSpecialPrice,
                    quantityWithSpecialPrice
                )
                ViewVisibility.show(this)
            }
        }
    }

    private fun hideSpecialAndRegular() {
        specialPriceView?.let { ViewVisibility.hide(it) }
        regularPriceView?.let { ViewVisibility.hide(it) }
    }

    /**
     * The label resource takes the quantity and the formatted unit price as its two format
     * arguments, and the line is made visible.
     */
    fun setPriceLine(view: AppCompatTextView, labelRes: Int, qty: Int, price: Double) {
        view.text = view.resources.getString(labelRes, qty, PriceFormatter.formatPrice(price))
        ViewVisibility.show(view)
    }
}
