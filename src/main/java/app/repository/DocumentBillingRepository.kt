/*
 * Stores and reads a business's billing details (name, identity number and identity type code) in
 * the account preferences, and looks the type code up in the document type table to build
 * BillingData.
 */
package app.repository

import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.models.billing.BillingData
import app.checkout.data.BillingDataStore
import app.prefs2.AccountPreferences
import app.json.PreferenceUtils

class DocumentBillingRepository(
    private val documentTypeDao: DocumentTypeDao,
    private val checkoutPreferences: AccountPreferences
) : BillingDataStore {
    /**
     * Recomputed on each read: null when the type code matches no document type or the name or
     * number is empty, else all four values.
     */
    override val billingData: BillingData? get() {
        val documentType = documentTypeDao.getDocumentById(checkoutPreferences.getBusinessIdentityTypeCode())
        return if (documentType == null
            || checkoutPreferences.getBusinessName().isEmpty()
            || checkoutPreferences.getBusinessIdentityNumber().isEmpty()
        ) {
            null
        } else {
            BillingData(
                checkoutPreferences.getBusinessName(),
                checkoutPreferences.getBusinessIdentityNumber(),
                checkoutPreferences.getBusinessIdentityTypeCode(), documentType
            )
        }
    }

    override fun saveBillingData(
        businessName: String,
        businessIdentityNumber: String,
        businessIdentityTypeId: String?
    ) {
        // Three separate writes; whether a null businessIdentityTypeId is stored or cleared is up
        // to PreferenceUtils.set.
        PreferenceUtils.set(
            checkoutPreferences.preferences,
            "business_name",
            businessName
        )
        PreferenceUtils.set(
            checkoutPreferences.preferences,
            "business_identity_number",
            businessIdentityNumber
        )
        PreferenceUtils.set(
            checkoutPreferences.preferences,
            "business_identity_type_code",
            businessIdentityTypeId
        )
    }

    override fun clearBillingData() {
        // Removes only the three billing keys in one synchronous commit, leaving other keys in the
        // store.
        checkoutPreferences.preferences.edit()
            .remove("business_name")
            .remove("business_identity_number")
            .remove("business_identity_type_code")
            .commit()
    }

    override fun getDocumentIdByCode(code: String): Long? =
        documentTypeDao.getDocumentIdByCode(code)
}
