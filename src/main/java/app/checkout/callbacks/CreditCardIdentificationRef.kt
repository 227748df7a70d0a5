/*
 * Receives the cardholder's document details and copies them onto the activity's card holder. It
 * also records the validity flag and the type id. Field validation is shown only when the document
 * is valid.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.CreditCardActivity

class CreditCardIdentificationRef(private val receiver: CreditCardActivity) : (CharSequence?, Boolean, String?, Long) -> Unit {
    override fun invoke(documentNumber: CharSequence?, isValid: Boolean, documentType: String?, documentTypeId: Long) {
        receiver.documentValid = isValid
        receiver.creditCard.holder.documentNumber = documentNumber.toString()
        receiver.creditCard.holder.documentType = documentType
        receiver.documentTypeId = documentTypeId
        if (isValid) receiver.showCurrentFieldValidation()
    }
}
