/*
 * Drives the document-number field from ActionResult2 updates. Loading shows the loading overlay.
 * An error resource puts its message on the text input layout and hides the overlay. Empty, Idle
 * and Hidden clear any error and pass the selected document-type code and the entered text to
 * onDocumentNumberValidated.
 */
package app.account

import androidx.lifecycle.Observer
import app.state.ActionResult2
import com.velrevo.presentation.views.activities.myAccount.AddCreditCardActivity
import loading.LoadingHelper

class DocumentNumberStateObserver(
    private val activity: AddCreditCardActivity
) : Observer<ActionResult2> {
    override fun onChanged(
        stateResult: ActionResult2
    ) {
        when (stateResult) {
            is ActionResult2.Loading -> {
                LoadingHelper.showLoading(activity)
            }

            is ActionResult2.Empty, ActionResult2.Idle, ActionResult2.Hidden -> {
                activity.binding.tilDocumentNumber.isErrorEnabled = false
                activity.binding.tilDocumentNumber.error = ""

                val card = activity.documentType
                // If no document type is selected, documentType is null, so code is null and is
                // still passed on.
                val code = card?.code
                val edtDocumentNumber = activity.binding.edtDocumentNumber.text.toString()

                activity.onDocumentNumberValidated(code, edtDocumentNumber)
            }

            is ActionResult2.ErrorReturnResource -> {
                activity.binding.tilDocumentNumber.isErrorEnabled = true
                activity.binding.tilDocumentNumber.error = activity.getString(stateResult.resource)

                LoadingHelper.hideLoading(activity)
            }
        }
    }
}
