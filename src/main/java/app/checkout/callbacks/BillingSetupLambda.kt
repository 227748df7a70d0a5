/*
 * Loads the billing screen's person and company document types. It stores both lists on the
 * activity and sets up one picker dialog for each list. Each dialog gets a title and its items. A
 * selection callback writes the chosen code into the matching text field. The first item of the
 * list is preselected, and an empty list gets no preselection. A field becomes tappable and shows
 * a picker arrow only when its dialog holds more than one item. For example, a single person type
 * gives no arrow and no click listener. onComplete runs last, after both dialogs are ready.
 */
package app.checkout.callbacks

import com.velrevo.R
import com.velrevo.presentation.models.config.DocumentType
import com.velrevo.presentation.views.activities.checkout.BillingActivity

class BillingSetupLambda(
    val billingActivity: BillingActivity,
    val onComplete: () -> Unit
) : (List<DocumentType>, List<DocumentType>) -> Unit {
    override fun invoke(personCodes: List<DocumentType>, companyCodes: List<DocumentType>) {
        billingActivity.personDocumentTypes = personCodes
        billingActivity.companyDocumentTypes = companyCodes
        val companyDialog = billingActivity.personDocumentTypeDialog
        companyDialog.setTitle(billingActivity.getString(R.string.general_select_option))
        companyDialog.setItems(personCodes)
        companyDialog.setOnSelected(IdentityDocumentTextUpdater(billingActivity))
        personCodes.firstOrNull()?.let { companyDialog.selectById(it.id) }
        billingActivity.binding.run {
            val personDialog = companyDialog
            // With zero or one item, the arrow is cleared and no click listener is set here.
            if (personDialog.getItemCount() > 1) {
                tvSelectedIdentityDocument.setOnClickListener(BillingPersonDocumentClickListener(billingActivity))
                tvSelectedIdentityDocument.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_back_picker, 0)
            } else {
                tvSelectedIdentityDocument.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        val companyDialog2 = billingActivity.companyDocumentTypeDialog
        companyDialog2.setTitle(billingActivity.getString(R.string.general_select_option))
        companyDialog2.setItems(companyCodes)
        companyDialog2.setOnSelected(CompanyDocumentTextUpdater(billingActivity))
        companyCodes.firstOrNull()?.let { companyDialog2.selectById(it.id) }
        billingActivity.binding.run {
            val personDialog2 = companyDialog2
            // The company field follows the same rule as the person field, using its own dialog
            // and listener.
            if (personDialog2.getItemCount() > 1) {
                tvSelectedCompanyDocument.setOnClickListener(BillingDocumentTypeClickListener(billingActivity))
                tvSelectedCompanyDocument.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_back_picker, 0)
            } else {
                tvSelectedCompanyDocument.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        onComplete()
    }
}
