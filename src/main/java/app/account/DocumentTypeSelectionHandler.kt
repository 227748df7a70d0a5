/*
 * Applies a chosen document type to the add-card form: it stores the type, shows its code and
 * document hint, and re-checks whether the save button is enabled.
 */
package app.account

import com.velrevo.presentation.models.config.DocumentType
import com.velrevo.presentation.views.activities.myAccount.AddCreditCardActivity

class DocumentTypeSelectionHandler(
    private val activity: AddCreditCardActivity
) : (DocumentType?) -> Unit {
    override fun invoke(type: DocumentType?) {
        activity.documentType = type
        // A null type sets both this label and the hint below to null.
        activity.binding.tvSelectionDocumentType.text = type?.code
        activity.binding.tilDocumentNumber.hint = type?.document
        activity.binding.btnSaveCreditCard.isEnabled =
            activity.isFormValid(activity.cardNumber, activity.securityCode)
    }
}
