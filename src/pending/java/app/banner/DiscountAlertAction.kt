/*
 * Shows a long, sliding savings snackbar on the binding root of owner.outer.outer, with the
 * discount formatted by toMoney into a string resource; that binding must be non-null when this is
 * invoked.
 */
package app.banner

import app.json.toMoney
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.velrevo.R
import snackbar.SavingsDiscountSnackbar

class DiscountAlertAction(
    private val owner: DiscountAlertSnackbar
) : (Double) -> Unit {
    override fun invoke(discountAmount: Double) {
        val fragment = owner.outer.outer
        val rootView = fragment.binding!!.root
        val text = fragment.getString(R.string.product_list_delivery_discount_amount_alert, discountAmount.toMoney())
        val snackbar = SavingsDiscountSnackbar.make(rootView, text, BaseTransientBottomBar.LENGTH_LONG)
        snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
        snackbar.show()
    }
}
