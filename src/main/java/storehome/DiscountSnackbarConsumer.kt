/*
 * Rx consumer that shows a sliding SavingsDiscountSnackbar on the fragment's root view. The
 * snackbar text is a localized alert that holds the formatted delivery discount amount.
 */
package storehome

import app.cart4.SavingDiscountAmount
import app.json.PriceFormatter
import app.binding.root
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.velrevo.R
import io.reactivex.functions.Consumer as Consumer2
import snackbar.SavingsDiscountSnackbar

class DiscountSnackbarConsumer<T>(private val host: ShelvesFragment) : Consumer2<T> {
  override fun accept(summary: T) {
    // An item that is not a SavingDiscountAmount throws ClassCastException here.
    val discount = summary as SavingDiscountAmount
    // Throws if the binding is already null, so emissions must stop before the fragment's view is
    // destroyed.
    host.binding!!.root.also {
      SavingsDiscountSnackbar.make(
          it,
          host.getString(
              R.string.product_list_delivery_discount_amount_alert,
              PriceFormatter.format(discount.deliveryDiscountAmount)
          ),
          0
      ).apply {
        setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
      }.show()
    }
  }
}
