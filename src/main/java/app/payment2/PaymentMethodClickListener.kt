/*
 * Handles a tap on a payment method row. It runs the Embrace pre-click hook, makes the tapped
 * method the only selected one in the row's adapter and refreshes each row it touches. Then it
 * notifies the adapter's listener.
 */
package app.payment2

import android.view.View
import com.velrevo.presentation.models.paymentMethods.PaymentMethod
import io.embrace.android.embracesdk.ViewSwazzledHooks

class PaymentMethodClickListener(
    private val fragmentHolder: PaymentMethodAdapter.PaymentMethodViewHolder,
    private val paymentMethod: PaymentMethod
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v)
        fragmentHolder.adapter.run {
            // Deselects every other selected method and selects the clicked one
            for (method in paymentMethods) {
                // Example: with methods A (selected), B and C, a tap on C clears A and selects C,
                // refreshing rows 0 and 2 while B stays untouched.
                if (method.isSelected && method.id != paymentMethod.id) {
                    method.isSelected = false
                    notifyItemChanged(paymentMethods.indexOf(method))
                    continue
                }
                if (method.id == paymentMethod.id) {
                    method.isSelected = true
                    notifyItemChanged(paymentMethods.indexOf(method))
                }
            }
            listener.onPaymentMethodSelectionChanged()
        }
    }
}
