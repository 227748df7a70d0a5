/*
 * Callback that takes a delivery discount amount, formats it with PriceFormatter, puts it into a
 * string resource and shows the message in a savings snackbar on the fragment's view.
 */
package app.banner

import androidx.fragment.app.Fragment
import app.json.PriceFormatter
import com.velrevo.R
import snackbar.SavingsDiscountSnackbar

/**
 * Tells, after a product of a banner's list is added, how much its delivery discount saves, in a
 * savings snackbar over the banner's screen.
 */
class DeliverySavingsFunction(private val fragment: Fragment) : (Double) -> Unit {
    override fun invoke(deliveryDiscountAmount: Double) {
        val message = fragment.getString(
            R.string.product_list_delivery_discount_amount_alert,
            PriceFormatter.format(deliveryDiscountAmount)
        )
        // requireView throws IllegalStateException when the fragment has no view, so this must
        // only run while the view exists.
        SavingsDiscountSnackbar.make(fragment.requireView(), message, 0).show()
    }
}
