/*
 * Validates the reversal payment form each time a Unit arrives and submits it only when
 * activity.valid is still true afterwards. The format and limit checks here set the flag to false
 * and attach field errors. A valid form with attachments identifies the user and uploads the
 * files; without attachments it calls submitWithoutAttachments.
 */
package app.helpcenter.listeners

import android.util.Patterns
import com.velrevo.R
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity
import extensions.stripFormatting
import extensions.toFiles
import io.reactivex.functions.Consumer as d_2
import validation.RegexUtils as RegexValidator

class ReversalPaymentSubmitConsumer(private val activity: ReversalPaymentActivity) : d_2<Unit> {
    override fun accept(unit: Unit) {
        // Reset to true on every submit so a failure from an earlier attempt does not carry over.
        activity.valid = true
        with(activity.binding) {
            // The number is matched against the selected type's regex only when the field counts
            // as filled and a type is selected. With no selection, any filled value passes this
            // check.
            if (activity.checkFieldFilled(tieReversalPaymentIdentityNumber)) {
                val text = tieReversalPaymentIdentityNumber.text.toString()
                val selected = activity.documentTypeDialog.selected
                if (selected != null) {
                    if (!RegexValidator.matches(selected.regex, text)) {
                        activity.valid = false
                        tieReversalPaymentIdentityNumber.error =
                            activity.getString(R.string.error_field_invalid)
                    }
                }
            }

            // The email format is checked only after the field counts as filled. An empty field is
            // handled by checkFieldFilled alone.
            if (activity.checkFieldFilled(tieReversalPaymentEmail)) {
                if (!Patterns.EMAIL_ADDRESS.matcher(tieReversalPaymentEmail.text.toString()).matches()) {
                    activity.valid = false
                    tieReversalPaymentEmail.error =
                        activity.getString(R.string.reversalpayment_error_invalid_email)
                }
            }

            // These fields get only the filled check, with no format rules of their own.
            activity.checkFieldFilled(tieReversalPaymentUserName)
            activity.checkFieldFilled(tieReversalPaymentCaseDescription)
            activity.checkFieldFilled(tieReversalPaymentRefundValue)
            activity.checkFieldFilled(tieReversalPaymentAccountType)
            activity.checkFieldFilled(tieReversalPaymentRefundReason)
            activity.checkFieldFilled(tieReversalPaymentRefundType)
            activity.checkFieldFilled(tieReversalPaymentIdentityDocument)

            // Compared after stripping formatting. A value above getMaxRefundValue fails; a value
            // equal to it passes.
            val refundValue =
                tieReversalPaymentRefundValue.text.toString().stripFormatting().toDouble()
            if (refundValue > activity.getMaxRefundValue()) {
                activity.valid = false
                tieReversalPaymentRefundValue.error =
                    activity.getString(R.string.error_refund_value_greater_than_total)
            }
        }

        if (activity.valid) {
            // With attachments, the user is identified by email before the files are uploaded.
            // Without attachments, the form is submitted directly.
            if (activity.attachments.isNotEmpty()) {
                val email = activity.binding.tieReversalPaymentEmail.text.toString()
                val files = activity.attachments.toFiles(activity)
                activity.helpCenterViewModel.value.identifyUser(email)
                activity.uploadViewModel().uploadImages(files)
            } else {
                activity.submitWithoutAttachments()
            }
        }
    }
}
