/*
 * Opens the order rating dialog for the current order on each emitted value, ignoring the value.
 */
package orderstatus2

import android.os.Bundle
import app.rating.OrderRateDialogFragment
import io.reactivex.functions.Consumer as Consumer2

class RateDialogOpener<T>(val fragment: StatusFragment) : Consumer2<T> {
    override fun accept(mutableUnit: T) {
        // A missing order or id falls back to 0L as the orderId argument.
        val orderId = fragment.orderViewModel.orderDetails?.id ?: 0L
        val rateDialog = OrderRateDialogFragment()
        rateDialog.arguments = Bundle().apply {
            putLong("orderId", orderId)
            // The source argument is always 1 from this opener.
            putInt("source", 1)
        }
        rateDialog.show(fragment.parentFragmentManager, "GeneralRateDialog")
    }
}
