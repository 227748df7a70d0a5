/*
 * Builds the refund form's binding in one step: inflate creates the layout and looks up all
 * sixteen views together, so an instance always holds the whole form. Of the nine text inputs,
 * only the refund value keeps its TextInputLayout, so only that field's layout-level error and
 * hint are reachable; the others expose just their edit texts. There is no bind for a view
 * inflated elsewhere.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R

/** View binding of activity_reversal_payment: the refund form of an order. */
class ReversalPaymentBinding(
    val root: View,
    val imbCloseReversalPayment: AppCompatImageButton,
    val txvReversalPaymentTitle: AppCompatTextView,
    val tieReversalPaymentUserName: TextInputEditText,
    val tieReversalPaymentEmail: TextInputEditText,
    val tieReversalPaymentIdentityDocument: TextInputEditText,
    val tieReversalPaymentIdentityNumber: TextInputEditText,
    val tieReversalPaymentRefundType: TextInputEditText,
    val tilReversalPaymentRefundValue: TextInputLayout,
    val tieReversalPaymentRefundValue: TextInputEditText,
    val tieReversalPaymentRefundReason: TextInputEditText,
    val tieReversalPaymentAccountType: TextInputEditText,
    val tieReversalPaymentCaseDescription: TextInputEditText,
    val imvIconInfo: AppCompatImageView,
    val btnAttachReversalPayment: AppCompatButton,
    val txvAttachmentsReversalPayment: AppCompatTextView,
    val btnSendReversalPayment: AppCompatButton
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ReversalPaymentBinding {
            // A null parent leaves the view unattached and drops the root element's layout_
            // attributes, so the caller must place root itself.
            val view = inflater.inflate(R.layout.activity_reversal_payment, null, false)
            // The arguments follow the constructor's order. Nine of them are TextInputEditText, so
            // two swapped lookups still compile yet fill the wrong fields. Each !! throws
            // NullPointerException as soon as an id is missing from the layout.
            return ReversalPaymentBinding(
                view,
                view.findViewById(R.id.imbCloseReversalPayment)!!,
                view.findViewById(R.id.txvReversalPaymentTitle)!!,
                view.findViewById(R.id.tieReversalPaymentUserName)!!,
                view.findViewById(R.id.tieReversalPaymentEmail)!!,
                view.findViewById(R.id.tieReversalPaymentIdentityDocument)!!,
                view.findViewById(R.id.tieReversalPaymentIdentityNumber)!!,
                view.findViewById(R.id.tieReversalPaymentRefundType)!!,
                view.findViewById(R.id.tilReversalPaymentRefundValue)!!,
                view.findViewById(R.id.tieReversalPaymentRefundValue)!!,
                view.findViewById(R.id.tieReversalPaymentRefundReason)!!,
                view.findViewById(R.id.tieReversalPaymentAccountType)!!,
                view.findViewById(R.id.tieReversalPaymentCaseDescription)!!,
                view.findViewById(R.id.imvIconInfo)!!,
                view.findViewById(R.id.btnAttachReversalPayment)!!,
                view.findViewById(R.id.txvAttachmentsReversalPayment)!!,
                view.findViewById(R.id.btnSendReversalPayment)!!
            )
        }
    }
}
