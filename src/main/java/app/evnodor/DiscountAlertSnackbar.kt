/*
 * Shows a sliding snackbar on the story screen announcing a delivery discount, with the amount
 * formatted as money.
 */
package app.evnodor

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.velrevo.R
import app.json.PriceFormatter
import com.google.android.material.snackbar.Snackbar as SnackbarFactory

class DiscountAlertSnackbar(private val owner: EvnoDorFragment) : Function1<Number, Unit> {
    override fun invoke(amount: Number) {
        val fragment = owner
        val binding = fragment.binding.root
        val message = fragment.getString(R.string.product_list_delivery_discount_amount_alert, PriceFormatter.toMoney(amount.toDouble()))
        // The duration argument is 0; the snackbar is then set to slide in and shown.
        SnackbarFactory.make(binding, message, 0).apply {
            this@apply.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            show()
        }
    }
}
