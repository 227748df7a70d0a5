/*
 * Each Unit it accepts shows the supplied single-choice document dialog through showOnce, using
 * the activity's support fragment manager and the tag ReversePaymentIdentityDocument.
 */
package app.helpcenter.listeners

import app.dialogs4.SingleChoiceDialogFragment
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity
import io.reactivex.functions.Consumer as d_2

class ReversalPaymentDocumentDialogConsumer(
    private val activity: ReversalPaymentActivity,
    private val documentDialog: SingleChoiceDialogFragment<*>
) : d_2<Unit> {
    override fun accept(unit: Unit) {
        documentDialog.showOnce(activity.supportFragmentManager, "ReversePaymentIdentityDocument")
    }
}
