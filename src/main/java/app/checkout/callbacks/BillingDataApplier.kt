/*
 * Fills the billing form of BillingActivity from fetched billing data, or shows the one-step hint
 * when no data arrives. The stored identity type id is matched first against the person document
 * types and then against the company types. The first match checks the matching customer radio
 * button, fills the name, number and document label, and selects that type in the matching dialog.
 * Non-null data that matches neither list only hides the hint.
 */
package app.checkout.callbacks

import views.ViewVisibility
import com.velrevo.R
import com.velrevo.data.models.billing.BillingData
import com.velrevo.presentation.views.activities.checkout.BillingActivity

class BillingDataApplier(private val activity: BillingActivity) : (BillingData?) -> Unit {
    override fun invoke(billing: BillingData?) {
        if (billing != null) {
            ViewVisibility.hide(activity.binding.tvOneStep)
            for (documentTypeData in activity.personDocumentTypes) {
                // The id is compared in string form, so an id of 3 matches a stored "3".
                if (documentTypeData.id.toString() == billing.businessIdentityTypeId) {
                    activity.binding.rgrpTypeCustomer.check(R.id.rbtnPeople)
                    activity.binding.tieNamePeople.setText(billing.businessName)
                    activity.binding.tiePersonalIdentityNumber.setText(billing.businessIdentityNumber)
                    activity.binding.tvSelectedIdentityDocument.text =
                        documentTypeData.document
                    activity.personDocumentTypeDialog.selectById(documentTypeData.id)
                    // Returning here skips the company search, so a person type wins over a
                    // company type with the same id.
                    return
                }
            }
            for (documentTypeData in activity.companyDocumentTypes) {
                if (documentTypeData.id.toString() == billing.businessIdentityTypeId) {
                    activity.binding.rgrpTypeCustomer.check(R.id.rbtnCompany)
                    activity.binding.tieNameCompany.setText(billing.businessName)
                    activity.binding.tieCompanyIdentityNumber.setText(billing.businessIdentityNumber)
                    activity.binding.tvSelectedCompanyDocument.text =
                        documentTypeData.document
                    activity.companyDocumentTypeDialog.selectById(documentTypeData.id)
                    return
                }
            }
        } else {
            ViewVisibility.show(activity.binding.tvOneStep)
        }
    }
}
