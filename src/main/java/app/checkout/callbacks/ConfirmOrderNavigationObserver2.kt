/*
 * Reacts to the outcome of placing an order. Success opens PrizesActivity with the order id under
 * the "orderId" extra. Idle opens PSE payment or the order status. Null and any other result do
 * nothing.
 */
package app.checkout.callbacks

import android.content.Intent
import androidx.lifecycle.Observer
import app.state.OrderResult
import com.velrevo.presentation.views.activities.PrizesActivity
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

class ConfirmOrderNavigationObserver2(val confirmOrderActivity: ConfirmOrderActivity) : Observer<OrderResult?> {
    override fun onChanged(result: OrderResult?) {
        if (result is OrderResult.Success) {
            val it = Intent(confirmOrderActivity, PrizesActivity::class.java)
            it.putExtra("orderId", result.orderId)
            // Request code 101 sends the result back to ConfirmOrderActivity's onActivityResult.
            confirmOrderActivity.startActivityForResult(it, 101)
        } else if (result is OrderResult.Idle) {
            ConfirmOrderActivity.DEFAULT_INDEX
            confirmOrderActivity.openPsePaymentOrOrderStatus()
        }
    }
}
