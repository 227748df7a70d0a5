/*
 * Shows a snackbar with the formatted delivery discount from a SavingDiscountAmount. The snackbar
 * is anchored to the detail activity's container layout.
 */
package app.ui.listeners2

import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import app.cart4.SavingDiscountAmount
import app.json.PriceFormatter
import io.reactivex.functions.Consumer as Consumer2
import snackbar.SavingsDiscountSnackbar

class PriteNoDiscountSnackbarConsumer<T>(private val activity: PriteNoDetailActivity) : Consumer2<T> {

    override fun accept(t: T) {
        // Any T that is not a SavingDiscountAmount throws ClassCastException here. After the cast,
        // t is smart-cast so its fields can be read.
        t as SavingDiscountAmount
        // The !! throws if the container is not in the current layout.
        activity.findViewById<ConstraintLayout>(R.id.clContainerDetailPriteNo)!!.run {
            val message = activity.getString(
                R.string.product_list_delivery_discount_amount_alert,
                PriceFormatter.format(t.deliveryDiscountAmount)
            )
            SavingsDiscountSnackbar.make(this, message, 0).apply {
                setAnimationMode(0)
            }.show()
        }
    }

}
