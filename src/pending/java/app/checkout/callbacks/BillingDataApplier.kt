package app.checkout.callbacks

import views.ViewVisibility
import com.velrevo.R
import com.velrevo.data.models.billing.BillingData
import com.velrevo.presentation.views.activities.checkout.BillingActivity

/**
 * Fills the billing form from saved data; null shows the one-step hint instead.
 */
class BillingDataApplier(private val activity: BillingActivity) : (BillingData?) -> Unit {
    override fun invoke(billing: BillingData?) {
        if (billing != null) {
            ViewVisibility.hide(activity.getBinding().tvOneStep)
            // Person document types are checked first, so a matching id fills the person form and
            // stops there.
            for (documentTypeData in activity.getPeopleDocumentType().getDocumentTypes().toList()) {
                // Ids are compared as strings because the saved type id is a string.
                if (documentTypeData.id.toString() == billing.businessIdentityTypeId) {
                    activity.getBinding().documentTypeGroup.check(R.id.rbtnPeople)
                    activity.getBinding().peopleName.setText(billing.businessName)
                    activity.getBinding().peopleNumber.setText(billing.businessIdentityNumber)
                    activity.getBinding().tvSelectedIdentityDocument.text =
                        documentTypeData.document
                    activity.getPeopleDocumentType().selectDocument(documentTypeData.id)
                    return
                }
            }
            // Only when no person type matches are company types tried; with no match in either,
            // the form stays empty but the hint remains hidden.
            for (documentTypeData in activity.getCompanyDocumentType().getDocumentTypes().toList()) {
                if (documentTypeData.id.toString() == billing.businessIdentityTypeId) {
                    activity.getBinding().documentTypeGroup.check(R.id.rbtnCompany)
                    activity.getBinding().companyName.setText(billing.businessName)
                    activity.getBinding().companyNumber.setText(billing.businessIdentityNumber)
                    activity.getBinding().tvSelectedCompanyDocument.text =
                        documentTypeData.document
                    activity.getCompanyDocumentType().selectDocument(documentTypeData.id)
                    return
                }
            }
        } else {
            ViewVisibility.show(activity.getBinding().tvOneStep)
        }
    }
}
