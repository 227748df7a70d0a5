/*
 * Opens PrizeBinDetailDialog for the payment method screen when a tap event arrives.
 */
package app.paymentmethod

import app.dialogs.PrizeBinDetailDialog
import com.velrevo.presentation.views.activities.paymentMethod.PaymentMethodActivity
import io.reactivex.functions.Consumer as Consumer2

class PaymentMethodDialogConsumer(val activity: PaymentMethodActivity) :
    Consumer2<Unit> {
    override fun accept(it: Unit?) {
        // The dialog gets "payment_method" as its argument, and its fragment tag is the dialog's
        // class simple name.
        PrizeBinDetailDialog("payment_method")
            .show(
                activity.supportFragmentManager,
                PrizeBinDetailDialog::class.simpleName
            )
    }
}
