/*
 * Each Unit it accepts opens a new image-options dialog, with the reversal payment activity passed
 * as both constructor arguments.
 */
package app.helpcenter.listeners

import app.dialogs.SelectImageOptionsDialog
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity
import io.reactivex.functions.Consumer as d_2

class ReversalPaymentDialogConsumer(private val activity: ReversalPaymentActivity) : d_2<Unit> {
    override fun accept(unit: Unit) {
        SelectImageOptionsDialog(activity, activity).show()
    }
}
