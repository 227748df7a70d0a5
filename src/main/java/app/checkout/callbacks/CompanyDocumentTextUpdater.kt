/*
 * Selection callback for the company document picker. It shows the chosen type's code, and a null
 * selection clears the field.
 */
package app.checkout.callbacks

import com.velrevo.presentation.models.config.DocumentType
import com.velrevo.presentation.views.activities.checkout.BillingActivity

class CompanyDocumentTextUpdater(val billingActivity: BillingActivity) : (DocumentType?) -> Unit {
    override fun invoke(documentType: DocumentType?) {
        billingActivity.binding.tvSelectedCompanyDocument.text = documentType?.code
    }
}
