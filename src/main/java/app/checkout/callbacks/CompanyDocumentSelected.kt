/*
 * Puts the code of the chosen company document type into the company document label on the PSE
 * payment screen; a null selection sets the label text to null.
 */
package app.checkout.callbacks

import com.velrevo.presentation.models.config.DocumentType
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity

class CompanyDocumentSelected(
    private val activity: PaymentMethodPseActivity,
) : (DocumentType?) -> Unit {
    override fun invoke(documentType: DocumentType?) {
        PaymentMethodPseActivity.bindingOf(activity).tvSelectedIdentityCompanyDocument.text =
            documentType?.code
    }
}
