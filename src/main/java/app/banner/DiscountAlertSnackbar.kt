/*
 * Callback that takes a discount amount, formats it as money into a string resource and shows it
 * in a long savings snackbar that slides in on the fragment's root view.
 */
package app.banner

import com.google.android.material.snackbar.Snackbar
import com.velrevo.R
import app.json.PriceFormatter
import snackbar.SavingsDiscountSnackbar

class DiscountAlertSnackbar(
    private val owner: ProductSetBannerFragment
) : Function1<Double, Unit> {

    override fun invoke(it: Double) {
        // Requires a live binding; the !! throws when the view is gone.
        val actualBinding = owner.binding!!
        val root = actualBinding.root

        val message = owner.getString(R.string.product_list_delivery_discount_amount_alert,
            PriceFormatter.toMoney(it)
        )

        val duration = SavingsDiscountSnackbar.make(root, message, Snackbar.LENGTH_LONG)
        duration.animationMode = Snackbar.ANIMATION_MODE_SLIDE
        duration.show()
    }

}
